/*
 * Sets the activity's presenter field from a provider. The component creates one injector and
 * calls injectMembers for each activity, and each call pulls a fresh presenter.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultActivity_MembersInjector implements MembersInjector<SearchResultActivity> {
  private final Provider<SearchResultPresenter> searchDetailPresenterProvider;

  public SearchResultActivity_MembersInjector(Provider<SearchResultPresenter> searchDetailPresenterProvider) {  
    assert searchDetailPresenterProvider != null;
    this.searchDetailPresenterProvider = searchDetailPresenterProvider;
  }

  public static MembersInjector<SearchResultActivity> create(Provider<SearchResultPresenter> searchDetailPresenterProvider) {  
      return new SearchResultActivity_MembersInjector(searchDetailPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultActivity instance) {  
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchDetailPresenter = searchDetailPresenterProvider.get();
  }

  /**
   * Static form that sets the same field directly; unlike injectMembers, it does not check the
   * instance for null.
   */
  public static void injectSearchDetailPresenter(SearchResultActivity instance, Provider<SearchResultPresenter> searchDetailPresenterProvider) {  
    instance.searchDetailPresenter = searchDetailPresenterProvider.get();
  }
}
