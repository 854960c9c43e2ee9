/*
 * Declares the search graph. It takes the repository from DataRepositoryComponent, takes the view
 * from SearchPresenterModule, and offers injection into SearchActivity only.
 */
package com.talromex.cstoreedu.module.search;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = SearchPresenterModule.class)
public interface SearchComponent {
    void inject(SearchActivity searchActivity);
}
