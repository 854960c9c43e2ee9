/*
 * Dagger module that lets the graph inject PasswordContract.View, always returning the instance
 * given to its constructor.
 */
package com.talromex.cstoreedu.module.changepassword;

import dagger.Module;
import dagger.Provides;

@Module
public class PasswordPresenterModule {
    private final PasswordContract.View mView;

    public PasswordPresenterModule(PasswordContract.View view) {
        mView = view;
    }

    @Provides
    PasswordContract.View providePasswordContractView() {
        return mView;
    }
}
