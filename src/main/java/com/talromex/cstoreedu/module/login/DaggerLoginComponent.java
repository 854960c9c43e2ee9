/*
 * Wires the login screen's object graph: the builder collects a LoginPresenterModule and a
 * DataRepositoryComponent, initialize chains providers for DataRepository, the login view and
 * LoginPresenter, and inject hands the presenter to a LoginActivity through its members injector.
 * None of these providers caches its result, so each injection builds a fresh LoginPresenter.
 */
package com.talromex.cstoreedu.module.login;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private Provider<DataRepository> getDataRepositoryProvider;
  private Provider<LoginContract.View> provideLoginContractViewProvider;
  private Provider<LoginPresenter> loginPresenterProvider;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the presenter provider needs both the repository and view providers, and
   * the members injector needs the presenter provider, so each one must be assigned before the
   * next is created.
   */
  private void initialize(final Builder builder) {

    this.getDataRepositoryProvider =
        new Factory<DataRepository>() {
          private final DataRepositoryComponent dataRepositoryComponent =
              builder.dataRepositoryComponent;

          @Override
          public DataRepository get() {
            // Asks the parent component on every get and turns a null repository into a
            // NullPointerException at this point rather than deep inside the presenter.
            return Preconditions.checkNotNull(
                dataRepositoryComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideLoginContractViewProvider =
        LoginPresenterModule_ProvideLoginContractViewFactory.create(builder.loginPresenterModule);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(getDataRepositoryProvider, provideLoginContractViewProvider);

    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both inputs are required; for example builder().dataRepositoryComponent(c).build() throws
     * IllegalStateException naming LoginPresenterModule, since only the module is missing.
     */
    public LoginComponent build() {
      if (loginPresenterModule == null) {
        throw new IllegalStateException(
            LoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      // Null is refused when set, so build only ever sees a field that was never set as null.
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
