/*
 * Fills the presenter field of ForgetPasswordActivity from a Provider that is passed to the
 * constructor or to create. injectMembers checks the activity and then takes a presenter from that
 * provider. The static injectForgetPasswordPresenter makes the same assignment, using a provider
 * passed on each call and skipping the null check.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<ForgetPasswordPresenter> forgetPasswordPresenterProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<ForgetPasswordPresenter> forgetPasswordPresenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails only when injectMembers calls get.
    assert forgetPasswordPresenterProvider != null;
    this.forgetPasswordPresenterProvider = forgetPasswordPresenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(Provider<ForgetPasswordPresenter> forgetPasswordPresenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(forgetPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // A null activity is rejected before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting twice reassigns the field.
    instance.forgetPasswordPresenter = forgetPasswordPresenterProvider.get();
  }

  /**
   * With a null activity, this throws a NullPointerException from the field access rather than the
   * message used in injectMembers.
   */
  public static void injectForgetPasswordPresenter(ForgetPasswordActivity instance, Provider<ForgetPasswordPresenter> forgetPasswordPresenterProvider) {
    instance.forgetPasswordPresenter = forgetPasswordPresenterProvider.get();
  }
}
