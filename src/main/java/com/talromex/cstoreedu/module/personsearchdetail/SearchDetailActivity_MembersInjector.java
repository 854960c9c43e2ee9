/*
 * Assigns SearchDetailActivity's injected presenter field from a provider. injectMembers rejects a
 * null activity with a NullPointerException and then sets studyDetailPresenter. The static helper
 * performs the same assignment without the null check. Because the field is written directly, it
 * must stay non-private.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDetailActivity_MembersInjector
    implements MembersInjector<SearchDetailActivity> {
  private final Provider<SearchDetailPresenter> studyDetailPresenterProvider;

  public SearchDetailActivity_MembersInjector(
      Provider<SearchDetailPresenter> studyDetailPresenterProvider) {
    assert studyDetailPresenterProvider != null;
    this.studyDetailPresenterProvider = studyDetailPresenterProvider;
  }

  public static MembersInjector<SearchDetailActivity> create(
      Provider<SearchDetailPresenter> studyDetailPresenterProvider) {
    return new SearchDetailActivity_MembersInjector(studyDetailPresenterProvider);
  }

  @Override
  public void injectMembers(SearchDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() is made on each injection; whether that returns a shared instance depends on
    // the provider passed in.
    instance.studyDetailPresenter = studyDetailPresenterProvider.get();
  }

  public static void injectStudyDetailPresenter(
      SearchDetailActivity instance,
      Provider<SearchDetailPresenter> studyDetailPresenterProvider) {
    instance.studyDetailPresenter = studyDetailPresenterProvider.get();
  }
}
