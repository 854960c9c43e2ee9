/*
 * Hosts the forgot-password fragment and connects it to its presenter. The fragment is added once
 * when views are set up, and the injector passes that fragment as the contract view, so the
 * presenter built by the component talks to it.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

/**
 * 忘记密码视图
 *
 */
public class ForgetPasswordActivity extends BaseActivity{
    @Inject
    ForgetPasswordPresenter forgetPasswordPresenter;
    private ForgetPasswordFragment forgetPasswordFragment;

    @Override
    protected void initalizeViews() {
        // The null check keeps repeated calls from adding a second fragment.
        if (forgetPasswordFragment == null) {
            forgetPasswordFragment = ForgetPasswordFragment.getInstance();
            replaceFragment(forgetPasswordFragment, false, "forget_password_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initializeDependencyInjector() {
        DaggerForgetPasswordComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .forgetPasswordPresenterModule(new ForgetPasswordPresenterModule(forgetPasswordFragment))
                .build()
                .inject(this);
    }
}
