/*
 * Supplies the module's view through Dagger's Factory interface, and create builds one. get
 * rejects a null view with the given message, because the provides method is not marked nullable.
 */
package com.talromex.cstoreedu.module.personsearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonSearchPresenterModule_ProvidePersonSearchContractViewFactory implements Factory<PersonSearchContract.View> {
  private final PersonSearchPresenterModule module;

  public PersonSearchPresenterModule_ProvidePersonSearchContractViewFactory(PersonSearchPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public PersonSearchContract.View get() {  
    return Preconditions.checkNotNull(
        module.providePersonSearchContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonSearchContract.View> create(PersonSearchPresenterModule module) {
    return new PersonSearchPresenterModule_ProvidePersonSearchContractViewFactory(module);
  }
}
