/*
 * Supplies MaintenanceDataContract.View from a MaintenanceDataPresenterModule. On each get it asks
 * the module again, and if the module returns null it throws a NullPointerException with the
 * message shown.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaintenanceDataPresenterModule_ProvideMaintenanceDataContractViewFactory
    implements Factory<MaintenanceDataContract.View> {
  private final MaintenanceDataPresenterModule module;

  public MaintenanceDataPresenterModule_ProvideMaintenanceDataContractViewFactory(
      MaintenanceDataPresenterModule module) {
    // The assert only acts when assertions are enabled; otherwise a null module surfaces on the
    // first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public MaintenanceDataContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMaintenanceDataContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MaintenanceDataContract.View> create(
      MaintenanceDataPresenterModule module) {
    return new MaintenanceDataPresenterModule_ProvideMaintenanceDataContractViewFactory(module);
  }
}
