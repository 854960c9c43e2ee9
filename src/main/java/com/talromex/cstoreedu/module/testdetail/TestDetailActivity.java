/*
 * Shows one study qualification's test detail. It reads the StudyQualifiction passed in the
 * intent, forwards it to a TestDetailFragment through fragment arguments, and builds the component
 * whose presenter receives that fragment as its view.
 */
package com.talromex.cstoreedu.module.testdetail;

import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class TestDetailActivity extends BaseActivity {
    private TestDetailFragment testDetailFragment = null;
    @Inject
    TestDetailPresenter testDetailPresenter;
    private StudyQualifiction studyQualifiction;


    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // If the extra is absent, studyQualifiction stays null, the fragment receives a null
        // argument, and the fragment then skips loading.
        if (getIntent() != null && getIntent().getSerializableExtra("StudyQualifiction") != null) {
            studyQualifiction = (StudyQualifiction) getIntent().getSerializableExtra("StudyQualifiction");
        }
    }

    @Override
    protected void initalizeViews() {
        // The null check keeps a single fragment instance per activity even if initalizeViews runs
        // again.
        if (testDetailFragment == null) {
            testDetailFragment = TestDetailFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("StudyQualifiction", studyQualifiction);
            testDetailFragment.setArguments(bundle);
            replaceFragment(testDetailFragment, false, "test_detail_view");
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_test_detail;
    }


    @Override
    protected void initializeDependencyInjector() {
        // Passes whatever testDetailFragment holds at this moment; that value is what the module
        // supplies to the presenter as its view.
        DaggerTestDetailComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .testDetailPresenterModule(new TestDetailPresenterModule(testDetailFragment))
                .build().inject(this);
    }
}
