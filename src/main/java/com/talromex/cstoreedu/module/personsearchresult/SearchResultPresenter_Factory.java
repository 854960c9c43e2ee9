/*
 * Builds presenters from a repository provider and a view provider.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultPresenter_Factory implements Factory<SearchResultPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<SearchResultContract.View> viewProvider;

  public SearchResultPresenter_Factory(Provider<DataRepository> dataRepositoryProvider, Provider<SearchResultContract.View> viewProvider) {  
    // The asserts check for null only when assertions are enabled; otherwise a null provider fails
    // later, at get.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SearchResultPresenter get() {  
    // Nothing is cached: each get asks both providers again and constructs a new presenter, whose
    // constructor then attaches it to the view it received.
    return new SearchResultPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<SearchResultPresenter> create(Provider<DataRepository> dataRepositoryProvider, Provider<SearchResultContract.View> viewProvider) {  
    return new SearchResultPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
