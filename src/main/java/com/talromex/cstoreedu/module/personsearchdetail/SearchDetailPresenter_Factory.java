/*
 * Dagger factory for the presenter: each get() pulls a repository and a view from their providers
 * and constructs a new SearchDetailPresenter, whose constructor then registers itself with that
 * view. No instance is cached here, so each call creates a separate presenter with its own
 * subscription set and lists.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDetailPresenter_Factory implements Factory<SearchDetailPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<SearchDetailContract.View> viewProvider;

  public SearchDetailPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<SearchDetailContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SearchDetailPresenter get() {
    return new SearchDetailPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<SearchDetailPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<SearchDetailContract.View> viewProvider) {
    return new SearchDetailPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
