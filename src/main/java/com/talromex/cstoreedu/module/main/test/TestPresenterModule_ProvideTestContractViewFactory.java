/*
 * Supplies TestContract.View from a TestPresenterModule. Each get calls provideTestContractView
 * again with no caching, and a null result fails with a NullPointerException that carries the
 * message below.
 */
package com.talromex.cstoreedu.module.main.test;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestPresenterModule_ProvideTestContractViewFactory implements Factory<TestContract.View> {
  private final TestPresenterModule module;

  public TestPresenterModule_ProvideTestContractViewFactory(TestPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public TestContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideTestContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TestContract.View> create(TestPresenterModule module) {  
    return new TestPresenterModule_ProvideTestContractViewFactory(module);
  }
}
