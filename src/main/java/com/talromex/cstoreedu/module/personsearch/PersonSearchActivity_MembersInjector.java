/*
 * Sets PersonSearchActivity's personSearchPresenter field from a provider. injectMembers rejects a
 * null activity with a NullPointerException. The static injectPersonSearchPresenter makes the same
 * assignment without that check.
 */
package com.talromex.cstoreedu.module.personsearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonSearchActivity_MembersInjector implements MembersInjector<PersonSearchActivity> {
  private final Provider<PersonSearchPresenter> personSearchPresenterProvider;

  public PersonSearchActivity_MembersInjector(Provider<PersonSearchPresenter> personSearchPresenterProvider) {  
    assert personSearchPresenterProvider != null;
    this.personSearchPresenterProvider = personSearchPresenterProvider;
  }

  public static MembersInjector<PersonSearchActivity> create(Provider<PersonSearchPresenter> personSearchPresenterProvider) {  
      return new PersonSearchActivity_MembersInjector(personSearchPresenterProvider);
  }

  @Override
  public void injectMembers(PersonSearchActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, which requires it to be non-private and in the same package.
    instance.personSearchPresenter = personSearchPresenterProvider.get();
  }

  public static void injectPersonSearchPresenter(PersonSearchActivity instance, Provider<PersonSearchPresenter> personSearchPresenterProvider) {  
    instance.personSearchPresenter = personSearchPresenterProvider.get();
  }
}
