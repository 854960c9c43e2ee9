/*
 * Sets StudyDetailActivity's package-visible presenter field from a provider. injectMembers
 * rejects a null activity with NullPointerException and then calls get once. The static
 * injectStudyDetailPresenter does the same assignment without the null check.
 */
package com.talromex.cstoreedu.module.studydetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyDetailActivity_MembersInjector implements MembersInjector<StudyDetailActivity> {
  private final Provider<StudyDetailPresenter> studyDetailPresenterProvider;

  public StudyDetailActivity_MembersInjector(Provider<StudyDetailPresenter> studyDetailPresenterProvider) {  
    // assert checks only when assertions are enabled; otherwise a null provider fails later, when
    // get is called.
    assert studyDetailPresenterProvider != null;
    this.studyDetailPresenterProvider = studyDetailPresenterProvider;
  }

  public static MembersInjector<StudyDetailActivity> create(Provider<StudyDetailPresenter> studyDetailPresenterProvider) {  
      return new StudyDetailActivity_MembersInjector(studyDetailPresenterProvider);
  }

  @Override
  public void injectMembers(StudyDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.studyDetailPresenter = studyDetailPresenterProvider.get();
  }

  public static void injectStudyDetailPresenter(StudyDetailActivity instance, Provider<StudyDetailPresenter> studyDetailPresenterProvider) {  
    instance.studyDetailPresenter = studyDetailPresenterProvider.get();
  }
}
