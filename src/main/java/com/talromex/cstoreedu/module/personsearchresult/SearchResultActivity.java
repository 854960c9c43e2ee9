/*
 * Hosts the search result fragment and wires it to its presenter. The organisation code from the
 * launching intent goes to the fragment as its "orgCode" argument. Injection builds a presenter
 * with that fragment as its view, which also hands that presenter to the fragment.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class SearchResultActivity extends BaseActivity {

    private SearchResultFragment searchResultFragment;
    private String orgCode;

    @Inject
    SearchResultPresenter searchDetailPresenter;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        if (getIntent() != null && getIntent().getStringExtra("orgCode") != null) {
            orgCode = getIntent().getStringExtra("orgCode");
        }
    }

    @Override
    protected void initalizeViews() {
        // The fragment is created only once per activity instance. A null orgCode here means the
        // fragment runs no initial query.
        if (searchResultFragment == null) {
            searchResultFragment = SearchResultFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("orgCode",orgCode);
            searchResultFragment.setArguments(bundle);
            replaceFragment(searchResultFragment, false, "search_result_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initializeDependencyInjector() {
        // searchResultFragment must already exist here, because a null view fails the view
        // factory's null check during inject.
        DaggerSearchResultComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .searchResultPresenterModule(new SearchResultPresenterModule(searchResultFragment))
                .build()
                .inject(this);
    }
}
