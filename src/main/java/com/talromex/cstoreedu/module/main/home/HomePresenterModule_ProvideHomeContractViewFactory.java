/*
 * Supplies the HomeContract.View through Dagger by passing each get() to the HomePresenterModule
 * it holds from construction; the static create() wraps a module in a new factory.
 */
package com.talromex.cstoreedu.module.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePresenterModule_ProvideHomeContractViewFactory implements Factory<HomeContract.View> {
  private final HomePresenterModule module;

  public HomePresenterModule_ProvideHomeContractViewFactory(HomePresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeContract.View get() {  
    // A null from the module fails here with a NullPointerException carrying this message, so a
    // null view never reaches the presenter.
    return Preconditions.checkNotNull(
        module.provideHomeContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeContract.View> create(HomePresenterModule module) {  
    return new HomePresenterModule_ProvideHomeContractViewFactory(module);
  }
}

;
