/*
 * Builds a DoStudyPresenter from a repository provider and a view provider. Each get asks both
 * providers and makes a new presenter, whose constructor registers it with the view. The most
 * recent get therefore decides which presenter the view holds.
 */
package com.talromex.cstoreedu.module.dostudy;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoStudyPresenter_Factory implements Factory<DoStudyPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<DoStudyContract.View> viewProvider;

  public DoStudyPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<DoStudyContract.View> viewProvider) {  
    // These asserts check the providers only when Java assertions are enabled.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DoStudyPresenter get() {  
    return new DoStudyPresenter(
        dataRepositoryProvider.get(), 
        viewProvider.get());
  }

  public static Factory<DoStudyPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<DoStudyContract.View> viewProvider) {  
    return new DoStudyPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
