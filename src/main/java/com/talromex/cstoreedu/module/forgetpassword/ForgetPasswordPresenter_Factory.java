/*
 * Builds ForgetPasswordPresenter from a repository provider and a view provider, calling both on
 * each get and returning a new presenter every time.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ForgetPasswordContract.View> viewProvider;

  public ForgetPasswordPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ForgetPasswordContract.View> viewProvider) {
    // Null providers are caught here only when Java assertions are enabled.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ForgetPasswordPresenter get() {
    // Each call runs the presenter constructor, so setPresenter re-links the view to the newest
    // instance.
    return new ForgetPasswordPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<ForgetPasswordPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ForgetPasswordContract.View> viewProvider) {
    return new ForgetPasswordPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
