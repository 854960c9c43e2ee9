/*
 * Builds MainActivity's four tab presenters with Dagger and injects them. A Builder collects one
 * presenter module per tab plus a DataRepositoryComponent, and build rejects any that is missing.
 * The private constructor then runs initialize once to chain the providers. First comes a
 * repository provider backed by the component, then one view provider per module, then one
 * presenter provider pairing the shared repository provider with its view provider, and last a
 * members injector holding the four presenter providers. inject only hands the activity to that
 * injector, so all wiring is fixed once build returns.
 */
package com.talromex.cstoreedu.module.main;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.module.main.home.HomeContract;
import com.talromex.cstoreedu.module.main.home.HomePresenter;
import com.talromex.cstoreedu.module.main.home.HomePresenterModule;
import com.talromex.cstoreedu.module.main.home.HomePresenterModule_ProvideHomeContractViewFactory;
import com.talromex.cstoreedu.module.main.home.HomePresenter_Factory;
import com.talromex.cstoreedu.module.main.mine.MineContract;
import com.talromex.cstoreedu.module.main.mine.MinePresenter;
import com.talromex.cstoreedu.module.main.mine.MinePresenterModule;
import com.talromex.cstoreedu.module.main.mine.MinePresenterModule_ProvideMineContractViewFactory;
import com.talromex.cstoreedu.module.main.mine.MinePresenter_Factory;
import com.talromex.cstoreedu.module.main.study.StudyContract;
import com.talromex.cstoreedu.module.main.study.StudyPresenter;
import com.talromex.cstoreedu.module.main.study.StudyPresenterModule;
import com.talromex.cstoreedu.module.main.study.StudyPresenterModule_ProvideStudyContractViewFactory;
import com.talromex.cstoreedu.module.main.study.StudyPresenter_Factory;
import com.talromex.cstoreedu.module.main.test.TestContract;
import com.talromex.cstoreedu.module.main.test.TestPresenter;
import com.talromex.cstoreedu.module.main.test.TestPresenterModule;
import com.talromex.cstoreedu.module.main.test.TestPresenterModule_ProvideTestContractViewFactory;
import com.talromex.cstoreedu.module.main.test.TestPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Shared by all four presenter factories; each get asks the DataRepositoryComponent again
   * instead of holding on to a repository.
   */
  private Provider<DataRepository> getDataRepositoryProvider;
  private Provider<HomeContract.View> provideHomeContractViewProvider;
  private Provider<HomePresenter> homePresenterProvider;
  private Provider<StudyContract.View> provideStudyContractViewProvider;
  private Provider<StudyPresenter> studyPresenterProvider;
  private Provider<TestContract.View> provideTestContractViewProvider;
  private Provider<TestPresenter> testPresenterProvider;
  private Provider<MineContract.View> provideMineContractViewProvider;
  private Provider<MinePresenter> minePresenterProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Reached only from Builder.build, which has already verified every builder field, so initialize
   * can read them without further checks.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The anonymous factory copies the component reference at initialize time, so the builder is
    // not consulted again afterwards.
    this.getDataRepositoryProvider =
        new Factory<DataRepository>() {
          private final DataRepositoryComponent dataRepositoryComponent =
              builder.dataRepositoryComponent;

          @Override
          public DataRepository get() {
            // A null repository from the component fails here with a NullPointerException carrying
            // this message, instead of being passed on to a presenter.
            return Preconditions.checkNotNull(
                dataRepositoryComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Each view provider is made from the module instance handed to the builder, and the presenter
    // factory below pairs it with the shared repository provider.
    this.provideHomeContractViewProvider =
        HomePresenterModule_ProvideHomeContractViewFactory.create(builder.homePresenterModule);

    this.homePresenterProvider =
        HomePresenter_Factory.create(
            getDataRepositoryProvider, provideHomeContractViewProvider);

    this.provideStudyContractViewProvider =
        StudyPresenterModule_ProvideStudyContractViewFactory.create(builder.studyPresenterModule);

    this.studyPresenterProvider =
        StudyPresenter_Factory.create(
            getDataRepositoryProvider, provideStudyContractViewProvider);

    this.provideTestContractViewProvider =
        TestPresenterModule_ProvideTestContractViewFactory.create(builder.testPresenterModule);

    this.testPresenterProvider =
        TestPresenter_Factory.create(
            getDataRepositoryProvider, provideTestContractViewProvider);

    this.provideMineContractViewProvider =
        MinePresenterModule_ProvideMineContractViewFactory.create(builder.minePresenterModule);

    this.minePresenterProvider =
        MinePresenter_Factory.create(
            getDataRepositoryProvider, provideMineContractViewProvider);

    // Must come after the four presenter providers are assigned: create receives the field values
    // as they stand, and the injector's constructor asserts that none is null.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            homePresenterProvider, studyPresenterProvider,
            testPresenterProvider, minePresenterProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Each call pulls values from the presenter providers again and writes them into the
    // activity's @Inject fields.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * Obtained only through builder(); every setter returns this same instance, so calls can be
   * chained in any order.
   */
  public static final class Builder {
    private HomePresenterModule homePresenterModule;
    private StudyPresenterModule studyPresenterModule;
    private TestPresenterModule testPresenterModule;
    private MinePresenterModule minePresenterModule;
    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Checks run in a fixed order and the first missing value wins: with everything set except the
     * repository component, the message reads com.talromex.cstoreedu.data.DataRepositoryComponent
     * must be set.
     */
    public MainComponent build() {
      if (homePresenterModule == null) {
        throw new IllegalStateException(HomePresenterModule.class.getCanonicalName()
                + " must be set");
      }
      if (studyPresenterModule == null) {
        throw new IllegalStateException(StudyPresenterModule.class.getCanonicalName()
                + " must be set");
      }
      if (testPresenterModule == null) {
        throw new IllegalStateException(TestPresenterModule.class.getCanonicalName()
                + " must be set");
      }
      if (minePresenterModule == null) {
        throw new IllegalStateException(MinePresenterModule.class.getCanonicalName()
                + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName()
                + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * A null argument throws right away rather than at build; calling a setter twice keeps only
     * the last value.
     */
    public Builder homePresenterModule(HomePresenterModule homePresenterModule) {
      this.homePresenterModule = Preconditions.checkNotNull(homePresenterModule);
      return this;
    }

    public Builder studyPresenterModule(StudyPresenterModule studyPresenterModule) {
      this.studyPresenterModule = Preconditions.checkNotNull(studyPresenterModule);
      return this;
    }

    public Builder testPresenterModule(TestPresenterModule testPresenterModule) {
      this.testPresenterModule = Preconditions.checkNotNull(testPresenterModule);
      return this;
    }

    public Builder minePresenterModule(MinePresenterModule minePresenterModule) {
      this.minePresenterModule = Preconditions.checkNotNull(minePresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
