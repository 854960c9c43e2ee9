/*
 * Hosts the maintenance-data fragment and receives its MaintenanceDataPresenter through
 * DaggerMaintenanceDataComponent. BaseActivity hooks decide when the fragment is added and when
 * injection happens. The fragment instance is handed to the presenter module as the view.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class MaintenanceDataActivity extends BaseActivity{
    private MaintenanceDataFragment maintenanceDataFragment;

    @Inject
    MaintenanceDataPresenter maintenanceDataPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initalizeViews() {
        // The null check stops a repeat call from adding a second fragment under the same
        // "maintenance_data_view" tag.
        if(maintenanceDataFragment==null){
            maintenanceDataFragment = MaintenanceDataFragment.getInstance();
            replaceFragment(maintenanceDataFragment, false, "maintenance_data_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {
        // The module receives whatever maintenanceDataFragment holds at this moment, so it relies
        // on initalizeViews having already set the field.
        DaggerMaintenanceDataComponent.builder().dataRepositoryComponent(getRepositoryComponent())
                .maintenanceDataPresenterModule(new MaintenanceDataPresenterModule(maintenanceDataFragment))
                .build().inject(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_maintenance_data;
    }

    @Override
    public void onLeftIconClick() {
        super.onLeftIconClick();
    }
}
