/*
 * Supplies the MessageContract.View held by MessagePresenterModule as a Factory for the injection
 * graph. get asks the module on every call, and Preconditions.checkNotNull turns a null result
 * into a NullPointerException with the given message.
 */
package com.talromex.cstoreedu.module.message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagePresenterModule_ProvideMessageContractViewFactory implements Factory<MessageContract.View> {
  private final MessagePresenterModule module;

  public MessagePresenterModule_ProvideMessageContractViewFactory(MessagePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideMessageContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageContract.View> create(MessagePresenterModule module) {  
    return new MessagePresenterModule_ProvideMessageContractViewFactory(module);
  }
}
