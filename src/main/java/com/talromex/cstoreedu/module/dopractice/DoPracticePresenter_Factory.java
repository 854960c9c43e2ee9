/*
 * Builds a new DoPracticePresenter on every get call from the repository and the view that its two
 * providers supply; create is a static shortcut for the constructor. The asserts reject null
 * providers only when Java assertions are enabled.
 */
package com.talromex.cstoreedu.module.dopractice;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoPracticePresenter_Factory implements Factory<DoPracticePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<DoPracticeContract.View> viewProvider;

  public DoPracticePresenter_Factory(Provider<DataRepository> dataRepositoryProvider, Provider<DoPracticeContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DoPracticePresenter get() {
    // No instance is cached here, so each call also asks both providers again.
    return new DoPracticePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<DoPracticePresenter> create(Provider<DataRepository> dataRepositoryProvider, Provider<DoPracticeContract.View> viewProvider) {
    return new DoPracticePresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
