/*
 * Hosts the search-study screen. During view setup it creates SearchStudyFragment once and places
 * it in the layout. Its injection step builds the component with that fragment as the view, so the
 * injected presenter talks to this same fragment.
 */
package com.talromex.cstoreedu.module.searechstudy;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

/**
 * 搜索学习
 */
public class SearchStudyActivity extends BaseActivity {

    private SearchStudyFragment searchStudyFragment;

    @Inject
    SearchStudyPresenter searchStudyPresenter;

    @Override
    protected void initalizeViews() {
        // The null check stops repeated setup calls from adding a second fragment.
        if (searchStudyFragment == null) {
            searchStudyFragment = SearchStudyFragment.getInstance();
            replaceFragment(searchStudyFragment, false, "search_study_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_search_study;
    }

    @Override
    protected void initializeDependencyInjector() {
        //创建Presenter
        DaggerSearchStudyComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .searchStudyPresenterModule(new SearchStudyPresenterModule(searchStudyFragment))
                .build()
                .inject(this);
    }
}
