/*
 * Sets the presenter field on a MaintenanceDataActivity from a provider supplied at creation. The
 * graph calls it through injectMembers, and the static helper performs the same assignment for a
 * given provider.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintenanceDataActivity_MembersInjector
    implements MembersInjector<MaintenanceDataActivity> {
  private final Provider<MaintenanceDataPresenter> maintenanceDataPresenterProvider;

  public MaintenanceDataActivity_MembersInjector(
      Provider<MaintenanceDataPresenter> maintenanceDataPresenterProvider) {
    assert maintenanceDataPresenterProvider != null;
    this.maintenanceDataPresenterProvider = maintenanceDataPresenterProvider;
  }

  public static MembersInjector<MaintenanceDataActivity> create(
      Provider<MaintenanceDataPresenter> maintenanceDataPresenterProvider) {
    return new MaintenanceDataActivity_MembersInjector(maintenanceDataPresenterProvider);
  }

  @Override
  public void injectMembers(MaintenanceDataActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-visible, so a direct assignment works. Each call asks the provider
    // again rather than reusing an earlier result.
    instance.maintenanceDataPresenter = maintenanceDataPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does not check instance for null, so a null activity fails
   * on the field write.
   */
  public static void injectMaintenanceDataPresenter(
      MaintenanceDataActivity instance,
      Provider<MaintenanceDataPresenter> maintenanceDataPresenterProvider) {
    instance.maintenanceDataPresenter = maintenanceDataPresenterProvider.get();
  }
}
