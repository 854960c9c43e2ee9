/*
 * Holds the view given at construction and supplies that instance wherever the presenter's view is
 * injected.
 */
package com.talromex.cstoreedu.module.testdetail;

import dagger.Provides;

@dagger.Module
public class TestDetailPresenterModule {
    private final TestDetailContract.View mView;

    public TestDetailPresenterModule(TestDetailContract.View view) {
        mView = view;
    }

    @Provides
    TestDetailContract.View provideTestDetailContractView() {
        return mView;
    }
}
