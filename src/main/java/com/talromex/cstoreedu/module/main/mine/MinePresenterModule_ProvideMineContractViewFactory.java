/*
 * Supplies the MineContract.View through Dagger by passing each get() to the MinePresenterModule
 * it holds from construction; the static create() wraps a module in a new factory.
 */
package com.talromex.cstoreedu.module.main.mine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MinePresenterModule_ProvideMineContractViewFactory implements Factory<MineContract.View> {
  private final MinePresenterModule module;

  public MinePresenterModule_ProvideMineContractViewFactory(MinePresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MineContract.View get() {  
    // A null from the module fails here with a NullPointerException carrying this message, so a
    // null view never reaches the presenter.
    return Preconditions.checkNotNull(
        module.provideMineContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineContract.View> create(MinePresenterModule module) {  
    return new MinePresenterModule_ProvideMineContractViewFactory(module);
  }
}

;
