/*
 * Creates a new presenter on every get from fresh repository and view lookups. Nothing is cached,
 * so two calls give two presenters, and each registers itself with its view.
 */
package com.talromex.cstoreedu.module.changepassword;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordPresenter_Factory implements Factory<PasswordPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<PasswordContract.View> viewProvider;

  public PasswordPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<PasswordContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PasswordPresenter get() {
    // Building a presenter has a side effect: its constructor calls setPresenter on the view it
    // receives.
    return new PasswordPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<PasswordPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<PasswordContract.View> viewProvider) {
    return new PasswordPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
