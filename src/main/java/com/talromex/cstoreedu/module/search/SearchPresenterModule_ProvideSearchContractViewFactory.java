/*
 * Supplies the search view by asking SearchPresenterModule for it on every get. A null result
 * fails with NullPointerException carrying the message shown. create is the static entry point the
 * component uses.
 */
package com.talromex.cstoreedu.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchPresenterModule_ProvideSearchContractViewFactory
    implements Factory<SearchContract.View> {
  private final SearchPresenterModule module;

  public SearchPresenterModule_ProvideSearchContractViewFactory(SearchPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchContract.View get() {
    return Preconditions.checkNotNull(
        module.provideSearchContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchContract.View> create(SearchPresenterModule module) {
    return new SearchPresenterModule_ProvideSearchContractViewFactory(module);
  }
}
