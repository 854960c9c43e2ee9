/*
 * Wires the search screen's object graph. The builder collects a SearchPresenterModule and a
 * DataRepositoryComponent, and build checks that both are set. initialize then chains providers:
 * the repository and the module's view feed SearchPresenter_Factory, whose provider backs the
 * members injector used by inject. None of these providers caches, so each injection constructs a
 * fresh SearchPresenter.
 */
package com.talromex.cstoreedu.module.search;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerSearchComponent implements SearchComponent {
  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<SearchContract.View> provideSearchContractViewProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private DaggerSearchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Adapts the upstream component into a provider. A null repository is only detected when get
    // is called, and fails then with NullPointerException rather than at build time.
    this.getDataRepositoryProvider =
        new Factory<DataRepository>() {
          private final DataRepositoryComponent dataRepositoryComponent =
              builder.dataRepositoryComponent;

          @Override
          public DataRepository get() {
            return Preconditions.checkNotNull(
                dataRepositoryComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideSearchContractViewProvider =
        SearchPresenterModule_ProvideSearchContractViewFactory.create(
            builder.searchPresenterModule);
    this.searchPresenterProvider =
        SearchPresenter_Factory.create(
            getDataRepositoryProvider, provideSearchContractViewProvider);
    // This must come after searchPresenterProvider is assigned, because create captures the
    // field's current value. In any other order the injector would receive null.
    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(searchPresenterProvider);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  public static final class Builder {
    private SearchPresenterModule searchPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public SearchComponent build() {
      // Both parts are mandatory. If either is missing, build fails here with
      // IllegalStateException naming the missing type, before any provider is created.
      if (searchPresenterModule == null) {
        throw new IllegalStateException(
            SearchPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder searchPresenterModule(SearchPresenterModule searchPresenterModule) {
      // Null is rejected right away, so a bad argument fails at this call rather than later in
      // build.
      this.searchPresenterModule = Preconditions.checkNotNull(searchPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
