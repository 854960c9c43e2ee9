/*
 * Declares the injector for the forgot-password activity, taking the data repository from another
 * component and the view from ForgetPasswordPresenterModule.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

/**
 * 忘记密码依赖注入
 *
 */
@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class,
        modules = ForgetPasswordPresenterModule.class)
public interface ForgetPasswordComponent {
    void inject(ForgetPasswordActivity forgetPwdActivity);
}
