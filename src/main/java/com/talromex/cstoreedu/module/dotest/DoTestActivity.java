/*
 * Hosts the test-taking screen. It reads the course id, check type and attachment id from the
 * launching intent and passes them to a single DoTestFragment as arguments. It then injects a
 * DoTestPresenter whose view is that fragment.
 */
package com.talromex.cstoreedu.module.dotest;

import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

/**
 * 做次
 */
public class DoTestActivity extends BaseActivity {
    private DoTestFragment doTestFragment;

    @Inject
    DoTestPresenter doTestPresenter;

    private String courseUuid;
    private CourseCheckType courseCheckType;

    private String attachmentId;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        if (getIntent() != null) {
            // The course id and check type are required together; if either is absent, all three
            // fields stay null, attachmentId included.
            if (getIntent().getStringExtra("courseUuid") != null && getIntent().getSerializableExtra("courseCheckType") != null) {
                courseUuid = getIntent().getStringExtra("courseUuid");
                courseCheckType = (CourseCheckType) getIntent().getSerializableExtra("courseCheckType");
                attachmentId = getIntent().getStringExtra("attachmentId");
            }
        }
    }
    @Override
    protected void initalizeViews() {
        // Creating the fragment only when the field is null keeps repeated calls from adding a
        // second copy.
        if (doTestFragment == null) {
            doTestFragment = DoTestFragment.getInstance();
            Bundle extras = new Bundle();
            extras.putString("courseUuid", courseUuid);
            extras.putSerializable("courseCheckType", courseCheckType);
            extras.putString("attachmentId", attachmentId);
            doTestFragment.setArguments(extras);
            replaceFragment(doTestFragment,false,"do_test_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_do_test;
    }

    @Override
    protected void initializeDependencyInjector() {
        // The module receives whatever doTestFragment holds at this moment, so this must run after
        // initalizeViews has created the fragment.
        DaggerDoTestComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .doTestPresenterModule(new DoTestPresenterModule(doTestFragment))
                .build()
                .inject(this);
    }
}
