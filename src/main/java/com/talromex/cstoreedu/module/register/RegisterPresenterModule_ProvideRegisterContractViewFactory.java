/*
 * Supplies the register contract View by calling provideRegisterContractView on the module at each
 * get(), with no caching. A null result is rejected with a NullPointerException. create is the
 * static entry point the component uses.
 */
package com.talromex.cstoreedu.module.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterPresenterModule_ProvideRegisterContractViewFactory
    implements Factory<RegisterContract.View> {
  private final RegisterPresenterModule module;

  public RegisterPresenterModule_ProvideRegisterContractViewFactory(
      RegisterPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RegisterContract.View get() {
    return Preconditions.checkNotNull(
        module.provideRegisterContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterContract.View> create(RegisterPresenterModule module) {
    return new RegisterPresenterModule_ProvideRegisterContractViewFactory(module);
  }
}
