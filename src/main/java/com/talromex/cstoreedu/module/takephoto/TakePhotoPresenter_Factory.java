/*
 * Builds a new TakePhotoPresenter on every get call, pulling the repository and the view from
 * their providers at that moment. Each new instance therefore registers itself with the upload
 * singletons through its constructor. create is the static entry point that wires the two
 * providers, and null providers are caught only by asserts.
 */
package com.talromex.cstoreedu.module.takephoto;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakePhotoPresenter_Factory implements Factory<TakePhotoPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<TakePhotoContract.View> viewProvider;

    public TakePhotoPresenter_Factory(Provider<DataRepository> dataRepositoryProvider
            , Provider<TakePhotoContract.View> viewProvider) {
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public TakePhotoPresenter get() {
        return new TakePhotoPresenter(
                dataRepositoryProvider.get(),
                viewProvider.get());
    }

    public static Factory<TakePhotoPresenter> create(Provider<DataRepository>
                                                             dataRepositoryProvider
            , Provider<TakePhotoContract.View> viewProvider) {
        return new TakePhotoPresenter_Factory(dataRepositoryProvider, viewProvider);
    }
}
