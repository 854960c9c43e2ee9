/*
 * Hosts the study detail screen. initalizeViewData reads the StudyQualifiction from the intent
 * extra. initalizeViews creates a StudyDetailFragment and passes it the same object under the same
 * key. initializeDependencyInjector builds the component with that fragment as the module's view
 * and injects the presenter field.
 */
package com.talromex.cstoreedu.module.studydetail;

import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class StudyDetailActivity extends BaseActivity{


    private StudyDetailFragment studyDetailFragment ;

    private StudyQualifiction studyQualifiction ;

    @Inject
    StudyDetailPresenter studyDetailPresenter ;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The extra is optional; without it studyQualifiction stays null and the fragment receives
        // a null argument.
        if(getIntent()!=null&& getIntent().getSerializableExtra("StudyQualifiction")!=null){
            studyQualifiction = (StudyQualifiction) getIntent().getSerializableExtra("StudyQualifiction");
        }
    }

    @Override
    protected void initalizeViews() {
        // The null check means the fragment is created and added only once per activity instance,
        // even if this method runs again.
        if(null == studyDetailFragment){
            studyDetailFragment = StudyDetailFragment.getInstance() ;
            Bundle bundle = new Bundle();
            bundle.putSerializable("StudyQualifiction",studyQualifiction);
            studyDetailFragment.setArguments(bundle);
            replaceFragment(studyDetailFragment,false,"study_detail_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_study_detail;
    }

    @Override
    protected void initializeDependencyInjector() {
        DaggerStudyDetailComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .studyDetailPresenterModule(new StudyDetailPresenterModule(studyDetailFragment))
                .build()
                .inject(this);
    }
}
