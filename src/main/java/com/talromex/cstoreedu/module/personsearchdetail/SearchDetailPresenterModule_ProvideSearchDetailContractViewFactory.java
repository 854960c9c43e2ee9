/*
 * Dagger factory that yields the view by asking the module on each get() call; it adds no caching,
 * so every call returns whatever the module's provider method returns, and a null result throws
 * instead of being passed on.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchDetailPresenterModule_ProvideSearchDetailContractViewFactory
        implements Factory<SearchDetailContract.View> {
    private final SearchDetailPresenterModule module;

    public SearchDetailPresenterModule_ProvideSearchDetailContractViewFactory(
            SearchDetailPresenterModule module) {
        // This assert runs only when assertions are enabled; otherwise a null module surfaces at
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchDetailContract.View get() {
        return Preconditions.checkNotNull(
                module.provideSearchDetailContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchDetailContract.View> create(SearchDetailPresenterModule module) {
        return new SearchDetailPresenterModule_ProvideSearchDetailContractViewFactory(module);
    }
}
