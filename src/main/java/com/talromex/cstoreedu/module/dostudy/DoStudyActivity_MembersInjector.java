/*
 * Fills the presenter field of a DoStudyActivity from a presenter provider. create wraps the
 * provider in an injector, and injectMembers rejects a null activity before assigning
 * provider.get() to the field. The static injectDoStudyPresenter does the same assignment with a
 * caller-supplied provider and without the null check.
 */
package com.talromex.cstoreedu.module.dostudy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoStudyActivity_MembersInjector implements MembersInjector<DoStudyActivity> {
  private final Provider<DoStudyPresenter> doStudyPresenterProvider;

  public DoStudyActivity_MembersInjector(Provider<DoStudyPresenter> doStudyPresenterProvider) {
    assert doStudyPresenterProvider != null;
    this.doStudyPresenterProvider = doStudyPresenterProvider;
  }

  public static MembersInjector<DoStudyActivity> create(
      Provider<DoStudyPresenter> doStudyPresenterProvider) {
    return new DoStudyActivity_MembersInjector(doStudyPresenterProvider);
  }

  @Override
  public void injectMembers(DoStudyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.doStudyPresenter = doStudyPresenterProvider.get();
  }

  public static void injectDoStudyPresenter(
      DoStudyActivity instance, Provider<DoStudyPresenter> doStudyPresenterProvider) {
    instance.doStudyPresenter = doStudyPresenterProvider.get();
  }
}
