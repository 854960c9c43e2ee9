/*
 * Sets SearchActivity's searchPresenter field from a provider. injectMembers rejects a null
 * activity with NullPointerException and then calls get once. Each injection therefore receives
 * whatever the provider builds at that moment.
 */
package com.talromex.cstoreedu.module.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> searchPresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> searchPresenterProvider) {
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> searchPresenterProvider) {
    return new SearchActivity_MembersInjector(searchPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchPresenter = searchPresenterProvider.get();
  }

  /**
   * This static variant sets only the presenter field and skips the null check on the instance.
   */
  public static void injectSearchPresenter(
      SearchActivity instance, Provider<SearchPresenter> searchPresenterProvider) {
    instance.searchPresenter = searchPresenterProvider.get();
  }
}
