/*
 * Fills DoTestActivity's presenter field from a provider, taking a value from the provider on each
 * injection call.
 */
package com.talromex.cstoreedu.module.dotest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoTestActivity_MembersInjector implements MembersInjector<DoTestActivity> {
  private final Provider<DoTestPresenter> doTestPresenterProvider;

  public DoTestActivity_MembersInjector(Provider<DoTestPresenter> doTestPresenterProvider) {
    assert doTestPresenterProvider != null;
    this.doTestPresenterProvider = doTestPresenterProvider;
  }

  public static MembersInjector<DoTestActivity> create(
      Provider<DoTestPresenter> doTestPresenterProvider) {
    return new DoTestActivity_MembersInjector(doTestPresenterProvider);
  }

  @Override
  public void injectMembers(DoTestActivity instance) {
    // Injecting into a null activity fails with an explicit message before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.doTestPresenter = doTestPresenterProvider.get();
  }

  /**
   * Same assignment without the null check, so a null instance fails on the field write instead.
   */
  public static void injectDoTestPresenter(
      DoTestActivity instance, Provider<DoTestPresenter> doTestPresenterProvider) {
    instance.doTestPresenter = doTestPresenterProvider.get();
  }
}
