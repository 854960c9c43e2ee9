/*
 * Dagger module that supplies the login view passed to its constructor whenever something in the
 * graph needs LoginContract.View.
 */
package com.talromex.cstoreedu.module.login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginPresenterModule {
    private final LoginContract.View mView;

    public LoginPresenterModule(LoginContract.View view) {
        mView = view;
    }

    @Provides
    LoginContract.View provideLoginContractView() {
        return mView;
    }
}
