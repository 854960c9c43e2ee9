/*
 * Supplies the DoPractice view to dependency injection: get calls the module's
 * provideDoPracticeContractView and passes the result through Preconditions.checkNotNull, so a
 * null view fails at lookup with the quoted message instead of later in the presenter.
 */
package com.talromex.cstoreedu.module.dopractice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoPracticePresenterModule_ProvideDoPracticeContractViewFactory implements Factory<DoPracticeContract.View> {
  private final DoPracticePresenterModule module;

  public DoPracticePresenterModule_ProvideDoPracticeContractViewFactory(
      DoPracticePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DoPracticeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideDoPracticeContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoPracticeContract.View> create(DoPracticePresenterModule module) {
    return new DoPracticePresenterModule_ProvideDoPracticeContractViewFactory(module);
  }
}
