/*
 * Supplies the module's view to the graph; the component calls create with its module.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultPresenterModule_ProvideSearchResultContractViewFactory implements Factory<SearchResultContract.View> {
  private final SearchResultPresenterModule module;

  public SearchResultPresenterModule_ProvideSearchResultContractViewFactory(SearchResultPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchResultContract.View get() {  
    // A null view from the module, as from a module built with a null fragment, throws a
    // NullPointerException with this message instead of reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideSearchResultContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchResultContract.View> create(SearchResultPresenterModule module) {  
    return new SearchResultPresenterModule_ProvideSearchResultContractViewFactory(module);
  }
}
