/*
 * Hosts the search fragment. It reads an optional fragmentType extra from the starting intent and
 * passes it to a new SearchFragment through the fragment's arguments. It then injects a
 * SearchPresenter built with that fragment as its view.
 */
package com.talromex.cstoreedu.module.search;

import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity {

    @Inject
    SearchPresenter searchPresenter;

    private SearchFragment searchFragment;

    private String fragmentType;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // If the extra is missing, fragmentType stays null, and the fragment receives null under
        // the same key.
        if (getIntent() != null && getIntent().getStringExtra("fragmentType") != null) {
            fragmentType = getIntent().getStringExtra("fragmentType");
        }
    }


    @Override
    protected void initalizeViews() {
        // The guard stops the fragment from being created and replaced a second time if this runs
        // again while the field is already set.
        if (searchFragment == null) {
            searchFragment = SearchFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("fragmentType", fragmentType);
            searchFragment.setArguments(bundle);
            replaceFragment(searchFragment, false, "search_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {
        // The module receives searchFragment as the view, so this relies on initalizeViews having
        // set that field first.
        DaggerSearchComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .searchPresenterModule(new SearchPresenterModule(searchFragment))
                .build()
                .inject(this);
    }
}
