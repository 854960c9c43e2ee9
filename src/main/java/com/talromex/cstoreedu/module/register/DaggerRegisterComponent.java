/*
 * Wires the register screen's object graph. A DataRepository comes from a parent component and a
 * contract View comes from RegisterPresenterModule; a RegisterPresenter is built from both and
 * injected into RegisterActivity. The Builder must get both the module and the parent component
 * before build, and initialize then chains the providers in dependency order.
 */
package com.talromex.cstoreedu.module.register;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<RegisterContract.View> provideRegisterContractViewProvider;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private DaggerRegisterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() asks the parent component for its repository again. A null result is rejected
    // with a NullPointerException carrying the message below.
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

    this.provideRegisterContractViewProvider =
        RegisterPresenterModule_ProvideRegisterContractViewFactory.create(
            builder.registerPresenterModule);

    // Created after both providers it reads. Nothing here caches the result, so each get() builds
    // a new RegisterPresenter.
    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(
            getDataRepositoryProvider, provideRegisterContractViewProvider);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(registerPresenterProvider);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RegisterPresenterModule registerPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public RegisterComponent build() {
      // A missing dependency fails here at build time with an IllegalStateException naming its
      // class, instead of failing later inside a provider.
      if (registerPresenterModule == null) {
        throw new IllegalStateException(
            RegisterPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    /**
     * checkNotNull refuses a null argument at once instead of storing it.
     */
    public Builder registerPresenterModule(RegisterPresenterModule registerPresenterModule) {
      this.registerPresenterModule = Preconditions.checkNotNull(registerPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
