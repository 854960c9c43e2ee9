/*
 * Dagger factory that asks a TakePhotoPresenterModule for the take-photo view on each get call. A
 * null from the module is rejected with an exception, while the module reference itself is checked
 * only by an assert, which runs only when assertions are enabled.
 */
package com.talromex.cstoreedu.module.takephoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TakePhotoPresenterModule_ProvideTakePhotoContractViewFactory implements Factory<TakePhotoContract.View> {
    private final TakePhotoPresenterModule module;

    public TakePhotoPresenterModule_ProvideTakePhotoContractViewFactory(TakePhotoPresenterModule module) {
        assert module != null;

        this.module = module;
    }

    @Override
    public TakePhotoContract.View get() {
        return Preconditions.checkNotNull(
                module.provideTakePhotoContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TakePhotoContract.View> create(TakePhotoPresenterModule module) {
        return new TakePhotoPresenterModule_ProvideTakePhotoContractViewFactory(module);
    }
}
