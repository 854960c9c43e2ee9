/*
 * Builds the object graph that gives a DoStudyActivity its presenter. The Builder must receive a
 * presenter module and a repository component before build succeeds. initialize then wires the
 * providers in a fixed order: repository, then view, then the presenter that needs both, then the
 * members injector that uses the presenter provider. Each step reads a field set by the step
 * before it, so reordering them would pass null providers along. inject hands the activity to that
 * final injector.
 */
package com.talromex.cstoreedu.module.dostudy;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDoStudyComponent implements DoStudyComponent {
  /**
   * Each provider field is assigned once in initialize and never replaced afterwards.
   */
  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<DoStudyContract.View> provideDoTestContractViewProvider;

  private Provider<DoStudyPresenter> doStudyPresenterProvider;

  private MembersInjector<DoStudyActivity> doStudyActivityMembersInjector;

  private DaggerDoStudyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() asks the repository component again and throws NullPointerException if it returns
    // null.
    this.getDataRepositoryProvider =
        new Factory<DataRepository>() {
          // The component reference is read from the builder once, when this provider is created.
          private final DataRepositoryComponent dataRepositoryComponent =
              builder.dataRepositoryComponent;

          @Override
          public DataRepository get() {
            return Preconditions.checkNotNull(
                dataRepositoryComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideDoTestContractViewProvider =
        DoStudyPresenterModule_ProvideDoTestContractViewFactory.create(
            builder.doStudyPresenterModule);

    // This must come after both providers above are assigned, since the factory receives them as
    // they are at this point.
    this.doStudyPresenterProvider =
        DoStudyPresenter_Factory.create(
            getDataRepositoryProvider, provideDoTestContractViewProvider);

    this.doStudyActivityMembersInjector =
        DoStudyActivity_MembersInjector.create(doStudyPresenterProvider);
  }

  @Override
  public void inject(DoStudyActivity activity) {
    doStudyActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DoStudyPresenterModule doStudyPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Build fails with IllegalStateException naming the missing type if either setter was never
     * called, before any wiring happens.
     */
    public DoStudyComponent build() {
      if (doStudyPresenterModule == null) {
        throw new IllegalStateException(
            DoStudyPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoStudyComponent(this);
    }

    public Builder doStudyPresenterModule(DoStudyPresenterModule doStudyPresenterModule) {
      // A null module is rejected here at set time, so build only has to check that the setter was
      // called.
      this.doStudyPresenterModule = Preconditions.checkNotNull(doStudyPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
