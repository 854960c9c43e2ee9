/*
 * Hands the view given to its constructor to Dagger, which passes it into the presenter's
 * constructor.
 */
package com.talromex.cstoreedu.module.dostudy;

import dagger.Module;
import dagger.Provides;

@Module
public class DoStudyPresenterModule {
    private final DoStudyContract.View mView;

    public DoStudyPresenterModule(DoStudyContract.View view) {
        mView = view;
    }

    @Provides
    DoStudyContract.View provideDoTestContractView() {
        return mView;
    }
}
