/*
 * Supplies the study screen's view to Dagger by asking the module each time get() runs, and
 * rejects a null result with a NullPointerException carrying the message shown.
 */
package com.talromex.cstoreedu.module.main.study;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyPresenterModule_ProvideStudyContractViewFactory
    implements Factory<StudyContract.View> {
  private final StudyPresenterModule module;

  public StudyPresenterModule_ProvideStudyContractViewFactory(StudyPresenterModule module) {
    // The assert only runs when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public StudyContract.View get() {
    return Preconditions.checkNotNull(
        module.provideStudyContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StudyContract.View> create(StudyPresenterModule module) {
    return new StudyPresenterModule_ProvideStudyContractViewFactory(module);
  }
}
