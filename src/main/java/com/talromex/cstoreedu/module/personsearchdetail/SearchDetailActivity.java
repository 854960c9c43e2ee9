/*
 * Hosts the search-detail screen. It reads the user uuid, the business type and a
 * StudyQualifiction from the launching Intent and passes them as arguments to a
 * SearchDetailFragment. It also gets a SearchDetailPresenter injected through
 * DaggerSearchDetailComponent. The presenter module is built around the current
 * searchDetailFragment, so the fragment has to exist before injection runs for the presenter to
 * get a view.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

/**
 * 查询 -- 查询详情
 */

public class SearchDetailActivity extends BaseActivity {

    @Inject
    SearchDetailPresenter studyDetailPresenter;

    private StudyQualifiction studyQualifiction;
    private String businessType;
    private String userUuid;
    private SearchDetailFragment searchDetailFragment;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The extras are copied only when both StudyQualifiction and userUuid are present;
        // businessType may still be null. If either required extra is missing, all three fields
        // stay null, and the fragment then starts no data load.
        if (getIntent() != null && getIntent().getSerializableExtra("StudyQualifiction") != null && getIntent().getStringExtra("userUuid") != null) {
            userUuid = getIntent().getStringExtra("userUuid");
            businessType = getIntent().getStringExtra("businessType");
            studyQualifiction = (StudyQualifiction) getIntent().getSerializableExtra("StudyQualifiction");
        }
    }

    @Override
    protected void initalizeViews() {
        // The null check means at most one fragment is created and added per activity instance,
        // under the tag "search_detail_view".
        if (searchDetailFragment == null) {
            searchDetailFragment = SearchDetailFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("userUuid", userUuid);
            bundle.putString("businessType", businessType);
            bundle.putSerializable("StudyQualifiction", studyQualifiction);
            searchDetailFragment.setArguments(bundle);
            replaceFragment(searchDetailFragment, false, "search_detail_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initializeDependencyInjector() {
        // The module is given the searchDetailFragment reference as it stands at this call; if
        // that is still null, the presenter is wired with a null view.
        DaggerSearchDetailComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .searchDetailPresenterModule(new SearchDetailPresenterModule(searchDetailFragment))
                .build()
                .inject(this);
    }


}
