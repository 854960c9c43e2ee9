/*
 * Builds a new SearchPresenter on every get, pulling the repository and then the view from their
 * providers. Nothing is cached, so each call also runs the constructor, which calls setPresenter
 * on the view again. create simply wraps the two providers.
 */
package com.talromex.cstoreedu.module.search;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<SearchContract.View> viewProvider;

  public SearchPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<SearchContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SearchPresenter get() {
    return new SearchPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<SearchPresenter> create(
      Provider<DataRepository> dataRepositoryProvider, Provider<SearchContract.View> viewProvider) {
    return new SearchPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
