/*
 * Builds RegisterPresenter objects from a DataRepository provider and a contract View provider.
 * The constructor asserts both are non-null when assertions are enabled. Each get() pulls a value
 * from each provider and creates a new presenter, and no instance is kept.
 */
package com.talromex.cstoreedu.module.register;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<RegisterContract.View> viewProvider;

  public RegisterPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<RegisterContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<RegisterPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<RegisterContract.View> viewProvider) {
    return new RegisterPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
