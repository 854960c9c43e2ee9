/*
 * Dagger module giving the graph the view passed at construction whenever MineContract.View is
 * injected.
 */
package com.talromex.cstoreedu.module.main.mine;

import dagger.Module;
import dagger.Provides;

@Module
public class MinePresenterModule {
    private final MineContract.View mView;

    public MinePresenterModule(MineContract.View view) {
        mView = view;
    }

    @Provides
    MineContract.View provideMineContractView() {
        return mView;
    }
}
