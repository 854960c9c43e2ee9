/*
 * Provides the search-study view by calling the module's provider method on every get. A null
 * result becomes a NullPointerException with a message, rather than a null passed on to the
 * presenter.
 */
package com.talromex.cstoreedu.module.searechstudy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchStudyPresenterModule_ProvideSearchStudyContractViewFactory
    implements Factory<SearchStudyContract.View> {
  private final SearchStudyPresenterModule module;

  public SearchStudyPresenterModule_ProvideSearchStudyContractViewFactory(
      SearchStudyPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchStudyContract.View get() {
    return Preconditions.checkNotNull(
        module.provideSearchStudyContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchStudyContract.View> create(SearchStudyPresenterModule module) {
    return new SearchStudyPresenterModule_ProvideSearchStudyContractViewFactory(module);
  }
}
