/*
 * Dagger factory that builds StudyDetailPresenter from a repository provider and a view provider,
 * matching the presenter's injected constructor.
 */
package com.talromex.cstoreedu.module.studydetail;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyDetailPresenter_Factory implements Factory<StudyDetailPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<StudyDetailContract.View> viewProvider;

    public StudyDetailPresenter_Factory(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<StudyDetailContract.View> viewProvider) {
        // These asserts run only when assertions are enabled; otherwise null providers fail later,
        // at get.
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public StudyDetailPresenter get() {
        // Each call builds a new presenter from fresh provider values, so the presenter is not
        // shared unless a scope wraps this factory.
        return new StudyDetailPresenter(dataRepositoryProvider.get(), viewProvider.get());
    }

    public static Factory<StudyDetailPresenter> create(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<StudyDetailContract.View> viewProvider) {
        return new StudyDetailPresenter_Factory(dataRepositoryProvider, viewProvider);
    }
}
