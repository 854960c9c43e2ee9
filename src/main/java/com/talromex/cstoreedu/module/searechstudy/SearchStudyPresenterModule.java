/*
 * Supplies the view passed to its constructor whenever the component needs a
 * SearchStudyContract.View, so every injection gets that same instance.
 */
package com.talromex.cstoreedu.module.searechstudy;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchStudyPresenterModule {
    private final SearchStudyContract.View mView;

    public SearchStudyPresenterModule(SearchStudyContract.View view) {
        mView = view;
    }

    @Provides
    SearchStudyContract.View provideSearchStudyContractView() {
        return mView;
    }
}
