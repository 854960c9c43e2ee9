/*
 * Declares a FragmentScoped component that takes the repository from DataRepositoryComponent and
 * the view from PersonSearchPresenterModule, and can only inject PersonSearchActivity.
 */
package com.talromex.cstoreedu.module.personsearch;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = PersonSearchPresenterModule.class)
public interface PersonSearchComponent {

    void inject(PersonSearchActivity personSearchActivity);
}
