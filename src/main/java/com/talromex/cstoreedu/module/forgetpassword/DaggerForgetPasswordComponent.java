/*
 * Builds the object graph for the forgot-password screen: a Builder collects a presenter module
 * and a repository component, build() checks both, and initialize() chains providers so that
 * inject() gives the activity a presenter made from the repository and the module's view.
 * Providers are wired in dependency order: repository and view first, then the presenter factory
 * that needs them, then the members injector that needs the presenter. No provider here caches, so
 * each inject() call builds a fresh presenter.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgetPasswordComponent implements ForgetPasswordComponent {
  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<ForgetPasswordContract.View>
      provideForgetPasswordContractViewProvider;

  private Provider<ForgetPasswordPresenter> forgetPasswordPresenterProvider;

  private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;

  private DaggerForgetPasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getDataRepositoryProvider =
        new Factory<DataRepository>() {
          // Reads the builder's component once, when initialize runs; later builder changes do not
          // reach this provider.
          private final DataRepositoryComponent dataRepositoryComponent =
              builder.dataRepositoryComponent;

          @Override
          public DataRepository get() {
            // A null repository from the upstream component throws NullPointerException here, on
            // every get, instead of reaching the presenter.
            return Preconditions.checkNotNull(
                dataRepositoryComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideForgetPasswordContractViewProvider =
        ForgetPasswordPresenterModule_ProvideForgetPasswordContractViewFactory.create(
            builder.forgetPasswordPresenterModule);

    this.forgetPasswordPresenterProvider =
        ForgetPasswordPresenter_Factory.create(
            getDataRepositoryProvider, provideForgetPasswordContractViewProvider);

    this.forgetPasswordActivityMembersInjector =
        ForgetPasswordActivity_MembersInjector.create(forgetPasswordPresenterProvider);
  }

  @Override
  public void inject(ForgetPasswordActivity forgetPwdActivity) {
    forgetPasswordActivityMembersInjector.injectMembers(forgetPwdActivity);
  }

  public static final class Builder {
    private ForgetPasswordPresenterModule forgetPasswordPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both parts are required and may be set in any order; a missing one throws
     * IllegalStateException naming its class.
     */
    public ForgetPasswordComponent build() {
      if (forgetPasswordPresenterModule == null) {
        throw new IllegalStateException(
            ForgetPasswordPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgetPasswordComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once, so build() sees null only for a setter
     * never called.
     */
    public Builder forgetPasswordPresenterModule(ForgetPasswordPresenterModule forgetPasswordPresenterModule) {
      this.forgetPasswordPresenterModule = Preconditions.checkNotNull(forgetPasswordPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
