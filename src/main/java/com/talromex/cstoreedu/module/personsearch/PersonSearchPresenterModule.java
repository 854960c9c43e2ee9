/*
 * A Dagger module that hands the view given to its constructor to whatever injects
 * PersonSearchContract.View.
 */
package com.talromex.cstoreedu.module.personsearch;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonSearchPresenterModule {

    private final PersonSearchContract.View mView;

    public PersonSearchPresenterModule(PersonSearchContract.View view) {
        mView = view;
    }

    @Provides
    PersonSearchContract.View providePersonSearchContractView() {
        return mView;
    }
}
