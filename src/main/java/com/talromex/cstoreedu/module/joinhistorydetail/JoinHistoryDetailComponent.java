/*
 * Declares the injection entry point for the detail activity, combining the presenter module with
 * the repository exported by DataRepositoryComponent under the FragmentScoped annotation.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(
    modules = JoinHistoryDetailPresenterModule.class,
    dependencies = DataRepositoryComponent.class
)
public interface JoinHistoryDetailComponent {

    void inject(JoinHistoryDetailActivity joinHistoryDetailActivity);
}
