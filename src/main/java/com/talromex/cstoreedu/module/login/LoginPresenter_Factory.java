/*
 * Builds LoginPresenter instances from a repository provider and a view provider, so the injection
 * graph can create the presenter on demand.
 */
package com.talromex.cstoreedu.module.login;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<LoginContract.View> viewProvider;

  public LoginPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<LoginContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    // Each get asks both providers again and constructs a new presenter with no caching; the
    // constructor then calls setPresenter on the view it receives.
    return new LoginPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<DataRepository> dataRepositoryProvider, Provider<LoginContract.View> viewProvider) {
    return new LoginPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
