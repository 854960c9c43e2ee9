/*
 * Dagger module that keeps the view passed to its constructor and supplies it wherever
 * StudyDetailContract.View is injected.
 */
package com.talromex.cstoreedu.module.studydetail;

import dagger.Module;
import dagger.Provides;

@Module
public class StudyDetailPresenterModule {
    private final StudyDetailContract.View mView;

    public StudyDetailPresenterModule(StudyDetailContract.View view) {
        this.mView = view;
    }

    @Provides
    StudyDetailContract.View provideStudyDetailContractView() {
        return mView;
    }
}
