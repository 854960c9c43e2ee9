/*
 * Builds the presenter from a repository provider and a view provider, asking both for a value
 * again on every get().
 */
package com.talromex.cstoreedu.module.testdetail;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestDetailPresenter_Factory implements Factory<TestDetailPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<TestDetailContract.View> viewProvider;

    public TestDetailPresenter_Factory(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<TestDetailContract.View> viewProvider) {
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public TestDetailPresenter get() {
        // Each call creates a new presenter, and because its constructor calls setPresenter, the
        // newest one becomes the view's presenter.
        return new TestDetailPresenter(dataRepositoryProvider.get(), viewProvider.get());
    }

    public static Factory<TestDetailPresenter> create(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<TestDetailContract.View> viewProvider) {
        return new TestDetailPresenter_Factory(dataRepositoryProvider, viewProvider);
    }
}
