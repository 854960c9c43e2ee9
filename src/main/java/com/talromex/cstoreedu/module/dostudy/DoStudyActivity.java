/*
 * Hosts the study screen. It reads a course and a visibility flag from the launching intent and
 * passes them as arguments to a single DoStudyFragment. Its presenter field is filled by the
 * DoStudyComponent, which receives this activity's fragment as the view.
 */
package com.talromex.cstoreedu.module.dostudy;

import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class DoStudyActivity extends BaseActivity {
    private DoStudyFragment doStudyFragment;

    @Inject
    DoStudyPresenter doStudyPresenter;
    private Course course;
    private boolean isVisiable;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Both extras are read only when a course extra exists; otherwise course stays null and
        // isVisiable stays false.
        if (getIntent() != null && getIntent().getSerializableExtra("course") != null) {
            course = (Course) getIntent().getSerializableExtra("course");
            isVisiable = getIntent().getBooleanExtra("isVisiable", false);
        }
    }

    @Override
    protected void initalizeViews() {
        // The null check stops a repeated call from creating and adding a second fragment.
        if (doStudyFragment == null) {
            doStudyFragment = DoStudyFragment.getInstance();

            Bundle bundle = new Bundle();
            bundle.putSerializable("course", course);
            bundle.putBoolean("isVisiable", isVisiable);
            doStudyFragment.setArguments(bundle);
            replaceFragment(doStudyFragment, false, "do_study_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_do_study;
    }

    @Override
    protected void initializeDependencyInjector() {
        // The module receives whatever doStudyFragment holds when this runs, so the view given to
        // the presenter depends on this running after initalizeViews.
        DaggerDoStudyComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .doStudyPresenterModule(new DoStudyPresenterModule(doStudyFragment))
                .build()
                .inject(this);
    }


}
