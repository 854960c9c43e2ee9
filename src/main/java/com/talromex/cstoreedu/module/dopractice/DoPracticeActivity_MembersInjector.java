/*
 * Injects the presenter into DoPracticeActivity's package-visible doTryPresenter field by calling
 * the supplied provider. injectMembers rejects a null activity, while the static
 * injectDoTryPresenter does the same assignment without that check.
 */
package com.talromex.cstoreedu.module.dopractice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoPracticeActivity_MembersInjector
    implements MembersInjector<DoPracticeActivity> {
  private final Provider<DoPracticePresenter> doTryPresenterProvider;

  public DoPracticeActivity_MembersInjector(
      Provider<DoPracticePresenter> doTryPresenterProvider) {
    assert doTryPresenterProvider != null;
    this.doTryPresenterProvider = doTryPresenterProvider;
  }

  public static MembersInjector<DoPracticeActivity> create(
      Provider<DoPracticePresenter> doTryPresenterProvider) {
    return new DoPracticeActivity_MembersInjector(doTryPresenterProvider);
  }

  @Override
  public void injectMembers(DoPracticeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get from the provider, so repeated injection replaces the field with
    // whatever the provider returns at that time.
    instance.doTryPresenter = doTryPresenterProvider.get();
  }

  public static void injectDoTryPresenter(
      DoPracticeActivity instance, Provider<DoPracticePresenter> doTryPresenterProvider) {
    instance.doTryPresenter = doTryPresenterProvider.get();
  }
}
