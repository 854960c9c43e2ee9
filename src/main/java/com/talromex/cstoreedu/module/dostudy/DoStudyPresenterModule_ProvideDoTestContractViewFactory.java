/*
 * Supplies the module's view to Dagger on each get and rejects a null view with the quoted
 * message; create wraps a module in a new factory.
 */
package com.talromex.cstoreedu.module.dostudy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoStudyPresenterModule_ProvideDoTestContractViewFactory implements Factory<DoStudyContract.View> {
  private final DoStudyPresenterModule module;

  public DoStudyPresenterModule_ProvideDoTestContractViewFactory(DoStudyPresenterModule module) {
    // The assert runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DoStudyContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideDoTestContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoStudyContract.View> create(DoStudyPresenterModule module) {  
    return new DoStudyPresenterModule_ProvideDoTestContractViewFactory(module);
  }
}
