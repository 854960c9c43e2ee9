/*
 * Dagger module that keeps the view passed in at construction and supplies it wherever the
 * take-photo contract view is injected.
 */
package com.talromex.cstoreedu.module.takephoto;

import dagger.Module;
import dagger.Provides;

@Module
public class TakePhotoPresenterModule {
    private final TakePhotoContract.View mView;

    public TakePhotoPresenterModule(TakePhotoContract.View view) {
        mView = view;
    }

    @Provides
    TakePhotoContract.View provideTakePhotoContractView() {
        return mView;
    }

}
