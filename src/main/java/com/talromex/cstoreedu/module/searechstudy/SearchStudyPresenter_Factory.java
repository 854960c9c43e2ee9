/*
 * Constructs a SearchStudyPresenter from the repository and view providers. Each get pulls both
 * dependencies and calls the constructor, so each call yields a new presenter. That presenter
 * registers itself with the view and replaces any presenter the view held.
 */
package com.talromex.cstoreedu.module.searechstudy;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStudyPresenter_Factory implements Factory<SearchStudyPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<SearchStudyContract.View> viewProvider;

  public SearchStudyPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<SearchStudyContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SearchStudyPresenter get() {
    return new SearchStudyPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<SearchStudyPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<SearchStudyContract.View> viewProvider) {
    return new SearchStudyPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
