/*
 * Assembles the test screen's dependencies and injects them into DoTestActivity. The Builder
 * collects a DoTestPresenterModule and a DataRepositoryComponent. initialize chains providers so
 * that the repository and the module's view feed DoTestPresenter_Factory, and that presenter
 * provider feeds the activity's members injector. Calling inject then places a presenter into the
 * activity.
 */
package com.talromex.cstoreedu.module.dotest;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerDoTestComponent implements DoTestComponent {
  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<DoTestContract.View> provideDoTestContractViewProvider;

  private Provider<DoTestPresenter> doTestPresenterProvider;

  private MembersInjector<DoTestActivity> doTestActivityMembersInjector;

  private DaggerDoTestComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are built in dependency order because each factory captures the provider built
   * before it; reordering would hand a null provider to the next factory.
   */
  private void initialize(final Builder builder) {
    this.getDataRepositoryProvider =
        new Factory<DataRepository>() {
          // The component is read from the builder once here, so later setter calls on the same
          // builder are not seen by this provider.
          private final DataRepositoryComponent dataRepositoryComponent =
              builder.dataRepositoryComponent;

          @Override
          public DataRepository get() {
            // A null repository from the dependency component fails here with a
            // NullPointerException rather than reaching the presenter.
            return Preconditions.checkNotNull(
                dataRepositoryComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideDoTestContractViewProvider =
        DoTestPresenterModule_ProvideDoTestContractViewFactory.create(
            builder.doTestPresenterModule);

    this.doTestPresenterProvider =
        DoTestPresenter_Factory.create(getDataRepositoryProvider, provideDoTestContractViewProvider);

    this.doTestActivityMembersInjector =
        DoTestActivity_MembersInjector.create(doTestPresenterProvider);
  }

  @Override
  public void inject(DoTestActivity doTestActivity) {
    doTestActivityMembersInjector.injectMembers(doTestActivity);
  }

  public static final class Builder {
    private DoTestPresenterModule doTestPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public DoTestComponent build() {
      // Both inputs are mandatory; build throws IllegalStateException naming the first one
      // missing, with the module checked before the repository component.
      if (doTestPresenterModule == null) {
        throw new IllegalStateException(
            DoTestPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoTestComponent(this);
    }

    public Builder doTestPresenterModule(DoTestPresenterModule doTestPresenterModule) {
      // Passing null fails immediately with a NullPointerException instead of surfacing later at
      // build.
      this.doTestPresenterModule = Preconditions.checkNotNull(doTestPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
