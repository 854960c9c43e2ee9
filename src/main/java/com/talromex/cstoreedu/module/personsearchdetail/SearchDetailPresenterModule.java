/*
 * Dagger module that hands the screen's view, passed in by whoever builds the component, to
 * anything injecting SearchDetailContract.View, such as the presenter's constructor.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchDetailPresenterModule {

    private final SearchDetailContract.View mView;
    public SearchDetailPresenterModule(SearchDetailContract.View mView) {
        this.mView = mView;
    }

    @Provides
    SearchDetailContract.View provideSearchDetailContractView() {
        return mView;
    }
}
