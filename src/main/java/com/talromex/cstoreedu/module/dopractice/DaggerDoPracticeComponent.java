/*
 * Wires the practice screen's object graph: the builder collects a DataRepositoryComponent and a
 * DoPracticePresenterModule, initialize chains them into providers, and inject hands the resulting
 * presenter to a DoPracticeActivity. The repository comes from the parent component and the view
 * comes from the module. The presenter factory combines both, and the members injector then pulls
 * from that presenter provider. Both builder inputs must be set before build, and inject is the
 * only entry point after that.
 */
package com.talromex.cstoreedu.module.dopractice;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDoPracticeComponent implements DoPracticeComponent {
  /**
   * Each field is assigned once, in initialize, and is read only by later providers and by inject,
   * so the order of assignment matters: each provider is built from the ones above it.
   */
  private Provider<DataRepository> getDataRepositoryProvider;
  private Provider<DoPracticeContract.View> provideDoPracticeContractViewProvider;
  private Provider<DoPracticePresenter> doPracticePresenterProvider;
  private MembersInjector<DoPracticeActivity> doPracticeActivityMembersInjector;

  private DaggerDoPracticeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The anonymous factory captures the parent component when it is created. It asks that
    // component for the repository on every get and rejects a null result with a
    // NullPointerException.
    this.getDataRepositoryProvider =
        new Factory<DataRepository>() {
          private final DataRepositoryComponent dataRepositoryComponent =
              builder.dataRepositoryComponent;

          @Override
          public DataRepository get() {
            return Preconditions.checkNotNull(
                dataRepositoryComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideDoPracticeContractViewProvider =
        DoPracticePresenterModule_ProvideDoPracticeContractViewFactory.create(
            builder.doPracticePresenterModule);

    this.doPracticePresenterProvider =
        DoPracticePresenter_Factory.create(
            getDataRepositoryProvider, provideDoPracticeContractViewProvider);

    this.doPracticeActivityMembersInjector =
        DoPracticeActivity_MembersInjector.create(doPracticePresenterProvider);
  }

  @Override
  public void inject(DoPracticeActivity activity) {
    // Delegates to the members injector, which fills the activity's presenter field from the
    // presenter provider built in initialize.
    doPracticeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DoPracticePresenterModule doPracticePresenterModule;
    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both inputs are checked here rather than in the setters, so a builder that never had a
     * setter called fails at build with an IllegalStateException naming the missing type.
     */
    public DoPracticeComponent build() {
      if (doPracticePresenterModule == null) {
        throw new IllegalStateException(
            DoPracticePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoPracticeComponent(this);
    }

    /**
     * The setters reject null at once through checkNotNull, so a null module fails at the call
     * site rather than at build.
     */
    public Builder doPracticePresenterModule(DoPracticePresenterModule doPracticePresenterModule) {
      this.doPracticePresenterModule = Preconditions.checkNotNull(doPracticePresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
