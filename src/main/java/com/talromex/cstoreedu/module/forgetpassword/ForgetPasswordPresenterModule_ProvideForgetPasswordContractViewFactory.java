/*
 * Wraps ForgetPasswordPresenterModule as a provider of the contract view, asking the module afresh
 * on each get.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPasswordPresenterModule_ProvideForgetPasswordContractViewFactory
    implements Factory<ForgetPasswordContract.View> {
  private final ForgetPasswordPresenterModule module;

  public ForgetPasswordPresenterModule_ProvideForgetPasswordContractViewFactory(
      ForgetPasswordPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ForgetPasswordContract.View get() {
    // If the module holds a null view, as when it was built with null, get throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideForgetPasswordContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgetPasswordContract.View> create(ForgetPasswordPresenterModule module) {
    return new ForgetPasswordPresenterModule_ProvideForgetPasswordContractViewFactory(module);
  }
}
