/*
 * Supplies SearchDetailActivity with a SearchDetailPresenter by chaining Dagger providers. The
 * repository comes from the parent DataRepositoryComponent and the view comes from
 * SearchDetailPresenterModule. The presenter factory combines those two providers, and the members
 * injector hands the presenter to the activity. Callers must set both dependencies on the Builder
 * before calling build; inject then delegates to the members injector.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchDetailComponent implements SearchDetailComponent {
  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<SearchDetailContract.View> provideSearchDetailContractViewProvider;

  private Provider<SearchDetailPresenter> searchDetailPresenterProvider;

  private MembersInjector<SearchDetailActivity> searchDetailActivityMembersInjector;

  private DaggerSearchDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The repository is fetched from the parent component each time get is called. A null from the
    // parent is turned into a NullPointerException that carries the message.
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

    this.provideSearchDetailContractViewProvider =
        SearchDetailPresenterModule_ProvideSearchDetailContractViewFactory.create(
            builder.searchDetailPresenterModule);

    // The presenter receives its repository and view through the two providers set up above, so
    // those must be assigned first.
    this.searchDetailPresenterProvider =
        SearchDetailPresenter_Factory.create(
            getDataRepositoryProvider, provideSearchDetailContractViewProvider);

    this.searchDetailActivityMembersInjector =
        SearchDetailActivity_MembersInjector.create(searchDetailPresenterProvider);
  }

  @Override
  public void inject(SearchDetailActivity activity) {
    // This sets the activity's studyDetailPresenter field; nothing else on the activity is
    // touched.
    searchDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SearchDetailPresenterModule searchDetailPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory. If either is missing, build throws IllegalStateException naming
     * the absent type, rather than producing a component that would fail later.
     */
    public SearchDetailComponent build() {
      if (searchDetailPresenterModule == null) {
        throw new IllegalStateException(
            SearchDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchDetailComponent(this);
    }

    public Builder searchDetailPresenterModule(
        SearchDetailPresenterModule searchDetailPresenterModule) {
      // Null is rejected immediately at the setter, so build only has to check whether each value
      // was ever set.
      this.searchDetailPresenterModule = Preconditions.checkNotNull(searchDetailPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
