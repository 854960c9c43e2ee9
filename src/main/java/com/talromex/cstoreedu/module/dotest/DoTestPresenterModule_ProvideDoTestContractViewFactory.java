/*
 * Supplies DoTestContract.View by asking a DoTestPresenterModule on each get() call, and fails if
 * that call returns null.
 */
package com.talromex.cstoreedu.module.dotest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoTestPresenterModule_ProvideDoTestContractViewFactory implements Factory<DoTestContract.View> {
  private final DoTestPresenterModule module;

  public DoTestPresenterModule_ProvideDoTestContractViewFactory(DoTestPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DoTestContract.View get() {
    // Null is rejected because the provider method is not marked @Nullable;
    // Preconditions.checkNotNull throws with this message.
    return Preconditions.checkNotNull(
            module.provideDoTestContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoTestContract.View> create(DoTestPresenterModule module) {
    return new DoTestPresenterModule_ProvideDoTestContractViewFactory(module);
  }
}
