/*
 * Fills the presenter field of a password activity from a provider, through either the instance
 * method or the static helper.
 */
package com.talromex.cstoreedu.module.changepassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordActivity_MembersInjector implements MembersInjector<PasswordActivity> {
  private final Provider<PasswordPresenter> passwordPresenterProvider;

  public PasswordActivity_MembersInjector(Provider<PasswordPresenter> passwordPresenterProvider) {
    assert passwordPresenterProvider != null;
    this.passwordPresenterProvider = passwordPresenterProvider;
  }

  public static MembersInjector<PasswordActivity> create(
      Provider<PasswordPresenter> passwordPresenterProvider) {
    return new PasswordActivity_MembersInjector(passwordPresenterProvider);
  }

  @Override
  public void injectMembers(PasswordActivity instance) {
    // A null activity fails fast with a NullPointerException instead of failing at the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.passwordPresenter = passwordPresenterProvider.get();
  }

  /**
   * Does the same assignment as injectMembers but without the null check, so a null instance fails
   * on the field write.
   */
  public static void injectPasswordPresenter(
      PasswordActivity instance, Provider<PasswordPresenter> passwordPresenterProvider) {
    instance.passwordPresenter = passwordPresenterProvider.get();
  }
}
