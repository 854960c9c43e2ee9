/*
 * Declares the search result graph: the repository comes from DataRepositoryComponent, the view
 * from the module, and inject fills the activity.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = SearchResultPresenterModule.class)
public interface SearchResultComponent {

    void inject(SearchResultActivity activity);
}
