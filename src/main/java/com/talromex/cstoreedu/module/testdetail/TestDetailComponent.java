/*
 * Component interface that takes data from the repository component and the view from
 * TestDetailPresenterModule, and injects TestDetailActivity.
 */
package com.talromex.cstoreedu.module.testdetail;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class,
        modules = TestDetailPresenterModule.class)
public interface TestDetailComponent {
    void inject(TestDetailActivity activity);
}
