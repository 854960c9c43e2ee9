/*
 * Declares a fragment-scoped graph that takes the repository from another component and the view
 * from a module, and exposes only activity injection.
 */
package com.talromex.cstoreedu.module.changepassword;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = PasswordPresenterModule.class)
public interface PasswordComponent {
    void inject(PasswordActivity passwordActivity);
}
