/*
 * Dagger factory that returns the view held by a StudyDetailPresenterModule each time get is
 * called.
 */
package com.talromex.cstoreedu.module.studydetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyDetailPresenterModule_ProvideStudyDetailContractViewFactory implements Factory<StudyDetailContract.View> {
    private final StudyDetailPresenterModule module;

    public StudyDetailPresenterModule_ProvideStudyDetailContractViewFactory(
            StudyDetailPresenterModule module) {
        // Checked only when the JVM runs with assertions enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public StudyDetailContract.View get() {
        // Throws NullPointerException with this message if the module holds a null view.
        return Preconditions.checkNotNull(
                module.provideStudyDetailContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StudyDetailContract.View> create(
            StudyDetailPresenterModule module) {
        return new StudyDetailPresenterModule_ProvideStudyDetailContractViewFactory(module);
    }
}
