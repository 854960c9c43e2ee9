/*
 * Builds a new MaintenanceDataPresenter on every get, from the DataRepository and the view taken
 * from the two providers; create wraps the constructor. Because the presenter's constructor
 * registers it with the upload singletons, each get also re-registers those listeners to the
 * newest presenter.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceDataPresenter_Factory implements Factory<MaintenanceDataPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<MaintenanceDataContract.View> viewProvider;

  public MaintenanceDataPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MaintenanceDataContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MaintenanceDataPresenter get() {
    // The repository provider is queried before the view provider.
    return new MaintenanceDataPresenter(
        dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<MaintenanceDataPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MaintenanceDataContract.View> viewProvider) {
    return new MaintenanceDataPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
