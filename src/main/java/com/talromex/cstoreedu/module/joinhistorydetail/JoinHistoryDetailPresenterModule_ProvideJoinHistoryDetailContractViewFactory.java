/*
 * Adapts the module's provide method to a Factory. Each get() calls the module again and rejects a
 * null view with a NullPointerException carrying the message below. The module itself is checked
 * for null only by an assert, which runs only when assertions are enabled.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JoinHistoryDetailPresenterModule_ProvideJoinHistoryDetailContractViewFactory
    implements Factory<JoinHistoryDetailContract.View> {
  private final JoinHistoryDetailPresenterModule module;

  public JoinHistoryDetailPresenterModule_ProvideJoinHistoryDetailContractViewFactory(
      JoinHistoryDetailPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public JoinHistoryDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideJoinHistoryDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JoinHistoryDetailContract.View> create(
      JoinHistoryDetailPresenterModule module) {
    return new JoinHistoryDetailPresenterModule_ProvideJoinHistoryDetailContractViewFactory(module);
  }
}
