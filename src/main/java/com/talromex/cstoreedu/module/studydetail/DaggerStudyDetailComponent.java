/*
 * Wires the study-detail screen through chained providers. A DataRepository provider comes from
 * the DataRepositoryComponent and a view provider from StudyDetailPresenterModule. A
 * StudyDetailPresenter factory is fed by both, and an injector for StudyDetailActivity is built on
 * that factory. inject fills the activity's presenter field. The Builder must receive both the
 * module and the component before build, otherwise build throws IllegalStateException.
 */
package com.talromex.cstoreedu.module.studydetail;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStudyDetailComponent implements StudyDetailComponent {
  private Provider<DataRepository> getDataRepositoryProvider;
  private Provider<StudyDetailContract.View> provideStudyDetailContractViewProvider;
  private Provider<StudyDetailPresenter> studyDetailPresenterProvider;
  private MembersInjector<StudyDetailActivity> studyDetailActivityMembersInjector;

  private DaggerStudyDetailComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each get asks the dependency component again and turns a null repository into a
    // NullPointerException instead of passing null to the presenter.
    this.getDataRepositoryProvider = new Factory<DataRepository>() {
      private final DataRepositoryComponent dataRepositoryComponent = builder.dataRepositoryComponent;
      @Override public DataRepository get() {  
        return Preconditions.checkNotNull(
            dataRepositoryComponent.getDataRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideStudyDetailContractViewProvider = StudyDetailPresenterModule_ProvideStudyDetailContractViewFactory.create(builder.studyDetailPresenterModule);
    // Only providers are linked here; the repository is not fetched until its provider's get runs.
    this.studyDetailPresenterProvider = StudyDetailPresenter_Factory.create(getDataRepositoryProvider, provideStudyDetailContractViewProvider);
    this.studyDetailActivityMembersInjector = StudyDetailActivity_MembersInjector.create(studyDetailPresenterProvider);
  }

  @Override
  public void inject(StudyDetailActivity studyDetailActivity) {  
    studyDetailActivityMembersInjector.injectMembers(studyDetailActivity);
  }

  public static final class Builder {
    private StudyDetailPresenterModule studyDetailPresenterModule;
    private DataRepositoryComponent dataRepositoryComponent;
  
    private Builder() {  
    }
  
    public StudyDetailComponent build() {  
      // Both checks run when build is called, so a missing dependency fails here rather than at
      // injection.
      if (studyDetailPresenterModule == null) {
        throw new IllegalStateException(StudyDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudyDetailComponent(this);
    }
  
    public Builder studyDetailPresenterModule(StudyDetailPresenterModule studyDetailPresenterModule) {  
      // The setters reject null at once through checkNotNull and return the builder for chaining.
      this.studyDetailPresenterModule = Preconditions.checkNotNull(studyDetailPresenterModule);
      return this;
    }
  
    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {  
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
