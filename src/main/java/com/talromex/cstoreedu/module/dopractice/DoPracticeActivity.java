/*
 * Hosts the practice screen: it reads the course id and check type from the launching intent,
 * places a DoPracticeFragment carrying them as arguments, and injects a presenter bound to that
 * fragment. The fragment must exist before injection, because the module hands it to the
 * presenter, whose constructor calls setPresenter on it.
 */
package com.talromex.cstoreedu.module.dopractice;

import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class DoPracticeActivity extends BaseActivity {
    @Inject
    DoPracticePresenter doTryPresenter;

    private DoPracticeFragment doTryFragment;

    private String  courseUuid;
    private CourseCheckType courseCheckType;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Both extras must be present or neither field is set; in that case the still-null fields
        // are passed on to the fragment unchanged.
        if (getIntent() != null && getIntent().getStringExtra("courseUuid") != null
                && getIntent().getSerializableExtra("courseCheckType") != null){

            courseUuid = getIntent().getStringExtra("courseUuid");
            courseCheckType= (CourseCheckType)getIntent().getSerializableExtra("courseCheckType");
        }

    }

    @Override
    protected void initalizeViews() {
        // The null check keeps a repeat call from creating and adding a second fragment.
        if (null == doTryFragment){
            doTryFragment = DoPracticeFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("courseUuid", courseUuid);
            bundle.putSerializable("courseCheckType", courseCheckType);
            doTryFragment.setArguments(bundle);
            replaceFragment(doTryFragment,false,"do_try_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_do_try;
    }

    @Override
    protected void initializeDependencyInjector() {
        // The parent component supplies the repository and the module supplies the fragment as the
        // view; after build, inject fills doTryPresenter.
        DaggerDoPracticeComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .doPracticePresenterModule(new DoPracticePresenterModule(doTryFragment))
                .build()
                .inject(this);
    }
}
