/*
 * Dagger module that hands the view given at construction to anything needing a
 * DoTestContract.View.
 */
package com.talromex.cstoreedu.module.dotest;

import dagger.Module;
import dagger.Provides;

@Module
public class DoTestPresenterModule {
    private final DoTestContract.View mView;

    public DoTestPresenterModule(DoTestContract.View view) {
        mView = view;
    }

    @Provides
    DoTestContract.View provideDoTestContractView(){
        return mView;
    }
}
