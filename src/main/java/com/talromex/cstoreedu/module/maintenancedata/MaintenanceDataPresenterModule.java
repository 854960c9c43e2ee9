/*
 * Dagger module that gives the graph the view passed to its constructor, so the presenter can be
 * built with that view.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import dagger.Module;
import dagger.Provides;

@Module
public class MaintenanceDataPresenterModule {
    private final MaintenanceDataContract.View mView;
    public MaintenanceDataPresenterModule(MaintenanceDataContract.View view) {
        mView = view;
    }

    @Provides
    MaintenanceDataContract.View provideMaintenanceDataContractView() {
        return mView;
    }
}
