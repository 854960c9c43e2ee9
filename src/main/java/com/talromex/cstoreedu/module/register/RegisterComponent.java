/*
 * Declares the register component, which takes its repository from DataRepositoryComponent and its
 * bindings from RegisterPresenterModule, and which injects RegisterActivity.
 */
package com.talromex.cstoreedu.module.register;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = RegisterPresenterModule.class)
public interface RegisterComponent {
	void inject(RegisterActivity activity);
}
