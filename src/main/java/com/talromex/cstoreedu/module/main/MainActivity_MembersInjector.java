/*
 * Writes the four tab presenters into MainActivity's @Inject fields. One instance holds a provider
 * per presenter, each checked with an assertion at construction. injectMembers rejects a null
 * activity and then asks each provider once per injection, in the order home, study, test, mine.
 * The static inject methods set a single field from a given provider without needing an injector
 * instance.
 */
package com.talromex.cstoreedu.module.main;

import com.talromex.cstoreedu.module.main.home.HomePresenter;
import com.talromex.cstoreedu.module.main.mine.MinePresenter;
import com.talromex.cstoreedu.module.main.study.StudyPresenter;
import com.talromex.cstoreedu.module.main.test.TestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<HomePresenter> homePresenterProvider;
  private final Provider<StudyPresenter> studyPresenterProvider;
  private final Provider<TestPresenter> testPresenterProvider;
  private final Provider<MinePresenter> minePresenterProvider;
  
  /**
   * The asserts only run when the JVM enables assertions; otherwise a null provider surfaces later
   * as a NullPointerException in injectMembers.
   */
  public MainActivity_MembersInjector(Provider<HomePresenter> homePresenterProvider, Provider<StudyPresenter> studyPresenterProvider, Provider<TestPresenter> testPresenterProvider, Provider<MinePresenter> minePresenterProvider) {  
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
    assert studyPresenterProvider != null;
    this.studyPresenterProvider = studyPresenterProvider;
    assert testPresenterProvider != null;
    this.testPresenterProvider = testPresenterProvider;
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<HomePresenter> homePresenterProvider, Provider<StudyPresenter> studyPresenterProvider, Provider<TestPresenter> testPresenterProvider, Provider<MinePresenter> minePresenterProvider) {  
      return new MainActivity_MembersInjector(homePresenterProvider, studyPresenterProvider, testPresenterProvider, minePresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Checked explicitly so a null activity fails with a clear message instead of at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked on every call, so injecting twice replaces the fields with whatever
    // the providers return the second time.
    instance.homePresenter = homePresenterProvider.get();
    instance.studyPresenter = studyPresenterProvider.get();
    instance.testPresenter = testPresenterProvider.get();
    instance.minePresenter = minePresenterProvider.get();
  }

  public static void injectHomePresenter(MainActivity instance, Provider<HomePresenter> homePresenterProvider) {
    instance.homePresenter = homePresenterProvider.get();
  }

  public static void injectStudyPresenter(MainActivity instance, Provider<StudyPresenter> studyPresenterProvider) {
    instance.studyPresenter = studyPresenterProvider.get();
  }

  public static void injectTestPresenter(MainActivity instance, Provider<TestPresenter> testPresenterProvider) {
    instance.testPresenter = testPresenterProvider.get();
  }

  public static void injectMinePresenter(MainActivity instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
