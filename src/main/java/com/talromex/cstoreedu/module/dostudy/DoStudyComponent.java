/*
 * Declares the graph that injects DoStudyActivity, taking the repository from
 * DataRepositoryComponent and the view from DoStudyPresenterModule.
 */
package com.talromex.cstoreedu.module.dostudy;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = DoStudyPresenterModule.class)
public interface DoStudyComponent {
    void inject(DoStudyActivity activity);
}
