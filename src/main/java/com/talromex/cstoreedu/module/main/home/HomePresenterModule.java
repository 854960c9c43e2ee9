/*
 * Dagger module giving the graph the home tab's view, fixed at construction, as HomeContract.View.
 */
package com.talromex.cstoreedu.module.main.home;

import dagger.Module;
import dagger.Provides;

@Module
public class HomePresenterModule {
    private final HomeContract.View mView;

    public HomePresenterModule(HomeContract.View view) {
        mView = view;
    }

    @Provides
    HomeContract.View provideHomeContractView() {
        return mView;
    }
}
