/*
 * Dagger module that returns the same view it was built with whenever StudyContract.View is
 * requested.
 */
package com.talromex.cstoreedu.module.main.study;

import dagger.Module;
import dagger.Provides;

@Module
public class StudyPresenterModule {
    private final StudyContract.View mView;

    public StudyPresenterModule(StudyContract.View view) {
        mView = view;
    }

    @Provides
    StudyContract.View provideStudyContractView() {
        return mView;
    }
}
