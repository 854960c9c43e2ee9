/*
 * Supplies the practice view to the graph: provideDoPracticeContractView returns the instance
 * given at construction as-is, and that instance becomes the presenter's view.
 */
package com.talromex.cstoreedu.module.dopractice;

import dagger.Module;
import dagger.Provides;

@Module
public class DoPracticePresenterModule {
    private final DoPracticeContract.View mView;

    public DoPracticePresenterModule(DoPracticeContract.View view) {
        mView = view;
    }

    @Provides
    DoPracticeContract.View provideDoPracticeContractView() {
        return mView;
    }

}
