/*
 * Builds HomePresenter instances for Dagger from two providers, one for the DataRepository and one
 * for the HomeContract.View, which are stored at construction or through the static create().
 */
package com.talromex.cstoreedu.module.main.home;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<HomeContract.View> viewProvider;

  public HomePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<HomeContract.View> viewProvider) {  
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomePresenter get() {  
    // Each call asks both providers again and returns a new presenter, so no HomePresenter is kept
    // here; the repository is fetched before the view.
    return new HomePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<HomePresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<HomeContract.View> viewProvider) {  
    return new HomePresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}

;
