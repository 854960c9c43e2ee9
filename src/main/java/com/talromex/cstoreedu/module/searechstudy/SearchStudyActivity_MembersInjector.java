/*
 * Fills the activity's presenter field from a presenter provider. injectMembers rejects a null
 * activity. The static injectSearchStudyPresenter makes the same assignment without that check.
 */
package com.talromex.cstoreedu.module.searechstudy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchStudyActivity_MembersInjector
    implements MembersInjector<SearchStudyActivity> {
  private final Provider<SearchStudyPresenter> searchStudyPresenterProvider;

  public SearchStudyActivity_MembersInjector(
      Provider<SearchStudyPresenter> searchStudyPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider first surfaces
    // at the first get.
    assert searchStudyPresenterProvider != null;
    this.searchStudyPresenterProvider = searchStudyPresenterProvider;
  }

  public static MembersInjector<SearchStudyActivity> create(
      Provider<SearchStudyPresenter> searchStudyPresenterProvider) {
    return new SearchStudyActivity_MembersInjector(searchStudyPresenterProvider);
  }

  @Override
  public void injectMembers(SearchStudyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call takes a fresh value from the provider, so injecting twice replaces the earlier
    // presenter.
    instance.searchStudyPresenter = searchStudyPresenterProvider.get();
  }

  public static void injectSearchStudyPresenter(
      SearchStudyActivity instance,
      Provider<SearchStudyPresenter> searchStudyPresenterProvider) {
    instance.searchStudyPresenter = searchStudyPresenterProvider.get();
  }
}
