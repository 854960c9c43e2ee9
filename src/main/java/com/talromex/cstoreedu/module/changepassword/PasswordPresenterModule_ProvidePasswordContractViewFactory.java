/*
 * Adapts the module's view method into a provider. It calls that method on every get and rejects a
 * null result with a NullPointerException that carries an explanatory message.
 */
package com.talromex.cstoreedu.module.changepassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordPresenterModule_ProvidePasswordContractViewFactory
    implements Factory<PasswordContract.View> {
  private final PasswordPresenterModule module;

  public PasswordPresenterModule_ProvidePasswordContractViewFactory(
      PasswordPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PasswordContract.View get() {
    return Preconditions.checkNotNull(
        module.providePasswordContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point is what the component uses to wire the view provider.
   */
  public static Factory<PasswordContract.View> create(PasswordPresenterModule module) {
    return new PasswordPresenterModule_ProvidePasswordContractViewFactory(module);
  }
}
