/*
 * Builds a new StudyPresenter on every get() call, taking the data repository and then the view
 * from their providers, so each presenter receives whatever those providers return at that moment;
 * create() is a static shortcut to the constructor.
 */
package com.talromex.cstoreedu.module.main.study;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyPresenter_Factory implements Factory<StudyPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<StudyContract.View> viewProvider;

  public StudyPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<StudyContract.View> viewProvider) {
    // These asserts check the providers only when assertions are enabled.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public StudyPresenter get() {
    return new StudyPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<StudyPresenter> create(
      Provider<DataRepository> dataRepositoryProvider, Provider<StudyContract.View> viewProvider) {
    return new StudyPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
