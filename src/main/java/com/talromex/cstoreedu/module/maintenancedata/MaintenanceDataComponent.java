/*
 * Declares the injection graph for the maintenance-data screen, which takes its repository from
 * DataRepositoryComponent and its view from MaintenanceDataPresenterModule.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class,
        modules = {MaintenanceDataPresenterModule.class})
public interface MaintenanceDataComponent {
    void inject(MaintenanceDataActivity activity);
}
