/*
 * Fills the activity's presenter field from a provider; the field is assigned directly from this
 * class, so it cannot be private.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinHistoryDetailActivity_MembersInjector
    implements MembersInjector<JoinHistoryDetailActivity> {
  private final Provider<JoinHistoryDetailPresenter> joinHistoryDetailPresenterProvider;

  public JoinHistoryDetailActivity_MembersInjector(
      Provider<JoinHistoryDetailPresenter> joinHistoryDetailPresenterProvider) {
    assert joinHistoryDetailPresenterProvider != null;
    this.joinHistoryDetailPresenterProvider = joinHistoryDetailPresenterProvider;
  }

  public static MembersInjector<JoinHistoryDetailActivity> create(
      Provider<JoinHistoryDetailPresenter> joinHistoryDetailPresenterProvider) {
    return new JoinHistoryDetailActivity_MembersInjector(joinHistoryDetailPresenterProvider);
  }

  @Override
  public void injectMembers(JoinHistoryDetailActivity instance) {
    // A null target fails fast with a NullPointerException instead of reaching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.joinHistoryDetailPresenter = joinHistoryDetailPresenterProvider.get();
  }

  /**
   * Static variant that injects only this one field; it has no null check, so a null instance
   * throws at the assignment itself.
   */
  public static void injectJoinHistoryDetailPresenter(
      JoinHistoryDetailActivity instance,
      Provider<JoinHistoryDetailPresenter> joinHistoryDetailPresenterProvider) {
    instance.joinHistoryDetailPresenter = joinHistoryDetailPresenterProvider.get();
  }
}
