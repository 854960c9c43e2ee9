/*
 * Builds the dependency graph for the password screen. The builder collects a presenter module and
 * a repository component. initialize chains them into providers for the repository, the view and
 * the presenter, plus a members injector, and inject uses that chain to fill an activity's
 * presenter field. Both builder inputs must be set before build, and the providers are wired once,
 * in the constructor.
 */
package com.talromex.cstoreedu.module.changepassword;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPasswordComponent implements PasswordComponent {
  private Provider<DataRepository> getDataRepositoryProvider;
  private Provider<PasswordContract.View> providePasswordContractViewProvider;
  private Provider<PasswordPresenter> passwordPresenterProvider;
  private MembersInjector<PasswordActivity> passwordActivityMembersInjector;

  private DaggerPasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from the ones assigned above it. The presenter
   * factory needs the repository and view providers, and the injector needs the presenter factory.
   * None of them is wrapped in caching, so every inject call creates a new presenter.
   */
  private void initialize(final Builder builder) {
    this.getDataRepositoryProvider =
        new Factory<DataRepository>() {
          private final DataRepositoryComponent dataRepositoryComponent =
              builder.dataRepositoryComponent;

          // Asks the dependency component for the repository on every call, and a null result
          // throws NullPointerException instead of being injected.
          @Override
          public DataRepository get() {
            return Preconditions.checkNotNull(
                dataRepositoryComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.providePasswordContractViewProvider =
        PasswordPresenterModule_ProvidePasswordContractViewFactory.create(
            builder.passwordPresenterModule);
    this.passwordPresenterProvider =
        PasswordPresenter_Factory.create(getDataRepositoryProvider, providePasswordContractViewProvider);
    this.passwordActivityMembersInjector =
        PasswordActivity_MembersInjector.create(passwordPresenterProvider);
  }

  @Override
  public void inject(PasswordActivity passwordActivity) {
    passwordActivityMembersInjector.injectMembers(passwordActivity);
  }

  public static final class Builder {
    private PasswordPresenterModule passwordPresenterModule;
    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing input, and checks the presenter module
     * first.
     */
    public PasswordComponent build() {
      if (passwordPresenterModule == null) {
        throw new IllegalStateException(
            PasswordPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPasswordComponent(this);
    }

    public Builder passwordPresenterModule(PasswordPresenterModule passwordPresenterModule) {
      this.passwordPresenterModule = Preconditions.checkNotNull(passwordPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
