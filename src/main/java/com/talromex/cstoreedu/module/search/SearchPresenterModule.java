/*
 * Dagger module that supplies the SearchContract.View given to its constructor wherever a
 * component built with it injects that type.
 */
package com.talromex.cstoreedu.module.search;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchPresenterModule {
    private final SearchContract.View mView;

    public SearchPresenterModule(SearchContract.View view) {
        mView = view;
    }

    @Provides
    SearchContract.View provideSearchContractView() {
        return mView;
    }
}
