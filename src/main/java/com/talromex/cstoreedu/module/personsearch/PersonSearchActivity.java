/*
 * Hosts the person search screen. initalizeViews attaches one PersonSearchFragment under the tag
 * "person_search_view". initializeDependencyInjector builds DaggerPersonSearchComponent from the
 * repository component and a module wrapping the personSearchFragment field as it stands at that
 * moment, then injects personSearchPresenter.
 */
package com.talromex.cstoreedu.module.personsearch;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class PersonSearchActivity extends BaseActivity {

    private PersonSearchFragment personSearchFragment;

    @Inject
    PersonSearchPresenter personSearchPresenter;

    @Override
    protected void initalizeViews() {
        // The null check means the fragment is created and attached at most once per activity
        // instance.
        if(personSearchFragment == null){
            personSearchFragment = PersonSearchFragment.getInstance();
            replaceFragment(personSearchFragment,false,"person_search_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_person_search;
    }

    @Override
    protected void initializeDependencyInjector() {
        DaggerPersonSearchComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .personSearchPresenterModule(new PersonSearchPresenterModule(personSearchFragment))
                .build().inject(this);
    }
}
