/*
 * Declares the search-study injector. It takes its repository from DataRepositoryComponent and its
 * view from SearchStudyPresenterModule, and injects into SearchStudyActivity.
 */
package com.talromex.cstoreedu.module.searechstudy;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component( dependencies = DataRepositoryComponent.class,
            modules = SearchStudyPresenterModule.class)
public interface SearchStudyComponent {

    void inject(SearchStudyActivity fragment);
}
