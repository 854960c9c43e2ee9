/*
 * Builds a new JoinHistoryDetailPresenter on every get() from the current values of its two
 * providers. It keeps no instance, so a caller that needs a single presenter must hold on to the
 * one it receives.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinHistoryDetailPresenter_Factory
    implements Factory<JoinHistoryDetailPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<JoinHistoryDetailContract.View> viewProvider;

  public JoinHistoryDetailPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<JoinHistoryDetailContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public JoinHistoryDetailPresenter get() {
    // The argument order matches the presenter constructor, repository first and view second.
    // Constructing the presenter also registers it with the view through setPresenter.
    return new JoinHistoryDetailPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<JoinHistoryDetailPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<JoinHistoryDetailContract.View> viewProvider) {
    return new JoinHistoryDetailPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
