/*
 * Sets MessageActivity.messagePresenter from a provider. injectMembers rejects a null activity
 * with a NullPointerException, while the static injectMessagePresenter makes the same assignment
 * without that check.
 */
package com.talromex.cstoreedu.module.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<MessagePresenter> messagePresenterProvider;

  public MessageActivity_MembersInjector(Provider<MessagePresenter> messagePresenterProvider) {
    assert messagePresenterProvider != null;
    this.messagePresenterProvider = messagePresenterProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<MessagePresenter> messagePresenterProvider) {
    return new MessageActivity_MembersInjector(messagePresenterProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call, so every injection stores what the provider returns at
    // that time.
    instance.messagePresenter = messagePresenterProvider.get();
  }

  public static void injectMessagePresenter(
      MessageActivity instance, Provider<MessagePresenter> messagePresenterProvider) {
    instance.messagePresenter = messagePresenterProvider.get();
  }
}
