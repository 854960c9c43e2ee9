/*
 * Builds a new PersonSearchPresenter on every get call, taking the repository and the view from
 * their providers at that moment rather than at construction. Because the presenter's constructor
 * calls setPresenter on the view, each get also points the view at the newly built presenter.
 */
package com.talromex.cstoreedu.module.personsearch;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonSearchPresenter_Factory implements Factory<PersonSearchPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<PersonSearchContract.View> viewProvider;

  public PersonSearchPresenter_Factory(Provider<DataRepository> dataRepositoryProvider, Provider<PersonSearchContract.View> viewProvider) {  
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override 
  public PersonSearchPresenter get() {  
    return new PersonSearchPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<PersonSearchPresenter> create(Provider<DataRepository> dataRepositoryProvider, Provider<PersonSearchContract.View> viewProvider) {
    return new PersonSearchPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
