/*
 * Declares the injection graph for LoginActivity, drawing DataRepository from
 * DataRepositoryComponent and the view from LoginPresenterModule.
 */
package com.talromex.cstoreedu.module.login;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(
        dependencies = {DataRepositoryComponent.class},
        modules = {LoginPresenterModule.class}
)
public interface LoginComponent {

    void inject(LoginActivity activity);

}
