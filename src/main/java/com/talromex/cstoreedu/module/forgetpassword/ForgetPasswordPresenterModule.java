/*
 * Supplies the view given at construction to whatever needs ForgetPasswordContract.View, which
 * here is the presenter.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import dagger.Module;
import dagger.Provides;

/**
 * 忘记密码Presenter注入依赖
 *
 */
@Module
public class ForgetPasswordPresenterModule {
    private final ForgetPasswordContract.View mView;

    public ForgetPasswordPresenterModule(ForgetPasswordContract.View forgetPasswordView) {
        mView = forgetPasswordView;
    }

    @Provides
    ForgetPasswordContract.View provideForgetPasswordContractView() {
        return mView;
    }
}
