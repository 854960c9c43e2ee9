/*
 * Declares the fragment-scoped component that depends on DataRepositoryComponent, uses
 * StudyDetailPresenterModule and injects StudyDetailActivity.
 */
package com.talromex.cstoreedu.module.studydetail;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(
    dependencies = DataRepositoryComponent.class,
    modules = StudyDetailPresenterModule.class
)
public interface StudyDetailComponent {
    void inject(StudyDetailActivity studyDetailActivity) ;
}
