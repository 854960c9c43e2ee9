/*
 * Wires PersonSearchActivity's presenter from a DataRepositoryComponent and a
 * PersonSearchPresenterModule. Builder collects both, and build refuses to continue while either
 * is missing. initialize then chains providers: the repository adapter and the module's view
 * factory feed PersonSearchPresenter_Factory, whose provider feeds the activity's members
 * injector. inject uses that injector to set the activity's presenter field.
 */
package com.talromex.cstoreedu.module.personsearch;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonSearchComponent implements PersonSearchComponent {
  private Provider<DataRepository> getDataRepositoryProvider;
  private Provider<PersonSearchContract.View> providePersonSearchContractViewProvider;
  private Provider<PersonSearchPresenter> personSearchPresenterProvider;
  private MembersInjector<PersonSearchActivity> personSearchActivityMembersInjector;

  private DaggerPersonSearchComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is passed into the next create call, so moving a line up
   * would hand it a field that is still null.
   */
  private void initialize(final Builder builder) {

    this.getDataRepositoryProvider = new com_talromex_cstoreedu_data_DataRepositoryComponent_getDataRepository(builder.dataRepositoryComponent);

    this.providePersonSearchContractViewProvider = PersonSearchPresenterModule_ProvidePersonSearchContractViewFactory.create(builder.personSearchPresenterModule);

    // The provider is used as create returns it, with no caching wrapper around it.
    this.personSearchPresenterProvider = PersonSearchPresenter_Factory.create(getDataRepositoryProvider, providePersonSearchContractViewProvider);

    // Every inject call pulls a presenter from this provider chain.
    this.personSearchActivityMembersInjector = PersonSearchActivity_MembersInjector.create(personSearchPresenterProvider);
  }

  @Override
  public void inject(PersonSearchActivity personSearchActivity) {
    personSearchActivityMembersInjector.injectMembers(personSearchActivity);
  }

  public static final class Builder {
    private PersonSearchPresenterModule personSearchPresenterModule;
    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public PersonSearchComponent build() {
      // Both dependencies are mandatory; the IllegalStateException names the missing class instead
      // of failing later inside a provider.
      if (personSearchPresenterModule == null) {
        throw new IllegalStateException(PersonSearchPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonSearchComponent(this);
    }

    public Builder personSearchPresenterModule(PersonSearchPresenterModule personSearchPresenterModule) {
      // The setters reject null right away through checkNotNull, so a null argument fails here
      // rather than in build.
      this.personSearchPresenterModule = Preconditions.checkNotNull(personSearchPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's getDataRepository method into a Factory. Each get calls the
   * component again and turns a null result into a NullPointerException.
   */
  private static class com_talromex_cstoreedu_data_DataRepositoryComponent_getDataRepository implements Factory<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    com_talromex_cstoreedu_data_DataRepositoryComponent_getDataRepository(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {  
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
