/*
 * Dagger module that binds TestContract.View to the one view instance given to its constructor.
 */
package com.talromex.cstoreedu.module.main.test;

import dagger.Module;
import dagger.Provides;

@Module
public class TestPresenterModule {
    private final TestContract.View mView;

    public TestPresenterModule(TestContract.View view) {
        mView = view;
    }

    @Provides
    TestContract.View provideTestContractView() {
        return mView;
    }
}
