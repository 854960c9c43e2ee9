/*
 * Builds a new DoTestPresenter on every get() call, pulling a DataRepository and a
 * DoTestContract.View from their providers at that moment. The static create() wires the two
 * providers in, and get() asks each of them again on every call.
 */
package com.talromex.cstoreedu.module.dotest;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoTestPresenter_Factory implements Factory<DoTestPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<DoTestContract.View> viewProvider;

  public DoTestPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<DoTestContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DoTestPresenter get() {
    // The repository is fetched before the view, matching the order of the constructor's
    // parameters.
    return new DoTestPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<DoTestPresenter> create(
      Provider<DataRepository> dataRepositoryProvider, Provider<DoTestContract.View> viewProvider) {
    return new DoTestPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
