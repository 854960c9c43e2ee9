/*
 * Fragment-scoped Dagger component that combines SearchDetailPresenterModule with the repository
 * exposed by DataRepositoryComponent to inject SearchDetailActivity.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(modules = SearchDetailPresenterModule.class, dependencies = DataRepositoryComponent.class)
public interface SearchDetailComponent {
    void inject(SearchDetailActivity activity);
}
