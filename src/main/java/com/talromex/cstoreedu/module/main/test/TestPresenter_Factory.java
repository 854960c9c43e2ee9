/*
 * Builds TestPresenter instances from a DataRepository provider and a view provider.
 */
package com.talromex.cstoreedu.module.main.test;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestPresenter_Factory implements Factory<TestPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<TestContract.View> viewProvider;

  public TestPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<TestContract.View> viewProvider) {  
    // These asserts only run when Java assertions are enabled, so otherwise a null provider is
    // stored without any check.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override 
  public TestPresenter get() {  
    // Each get makes a new presenter from fresh provider values. Because the constructor calls
    // setPresenter, the view ends up bound to the most recently built presenter.
    return new TestPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<TestPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<TestContract.View> viewProvider) {  
    return new TestPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
