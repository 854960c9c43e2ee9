/*
 * Builds the object graph for the search result screen and uses it to fill the activity's
 * presenter field. A Builder must receive both the presenter module and the repository component.
 * build then chains the providers: the repository provider and the view provider feed the
 * presenter provider, which in turn feeds the activity members injector. No provider here caches
 * its value, so each inject call constructs a new presenter.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchResultComponent implements SearchResultComponent {
  private Provider<DataRepository> getDataRepositoryProvider;
  private Provider<SearchResultContract.View> provideSearchResultContractViewProvider;
  private Provider<SearchResultPresenter> searchResultPresenterProvider;
  private MembersInjector<SearchResultActivity> searchResultActivityMembersInjector;

  private DaggerSearchResultComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider is made from the ones assigned before it, so moving a line up
   * would pass a still-null field to create.
   */
  private void initialize(final Builder builder) {  
    this.getDataRepositoryProvider = new Factory<DataRepository>() {
      // The component is read from the builder once, at this point, while the repository itself is
      // fetched again on every get call.
      private final DataRepositoryComponent dataRepositoryComponent = builder.dataRepositoryComponent;
      @Override public DataRepository get() {  
        return Preconditions.checkNotNull(
        dataRepositoryComponent.getDataRepository(), 
        "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideSearchResultContractViewProvider = SearchResultPresenterModule_ProvideSearchResultContractViewFactory.create(builder.searchResultPresenterModule);
    this.searchResultPresenterProvider = SearchResultPresenter_Factory.create(getDataRepositoryProvider, provideSearchResultContractViewProvider);
    this.searchResultActivityMembersInjector = SearchResultActivity_MembersInjector.create(searchResultPresenterProvider);
  }

  @Override
  public void inject(SearchResultActivity searchResultActivity) {
    searchResultActivityMembersInjector.injectMembers(searchResultActivity);
  }

  public static final class Builder {
    private SearchResultPresenterModule searchResultPresenterModule;
    private DataRepositoryComponent dataRepositoryComponent;
  
    private Builder() {  
    }
  
    /**
     * Both inputs are required. A missing one throws IllegalStateException naming its type, and
     * the setters below already reject null with a NullPointerException.
     */
    public SearchResultComponent build() {  
      if (searchResultPresenterModule == null) {
        throw new IllegalStateException(SearchResultPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchResultComponent(this);
    }
  
    public Builder searchResultPresenterModule(SearchResultPresenterModule searchResultPresenterModule) {  
      this.searchResultPresenterModule = Preconditions.checkNotNull(searchResultPresenterModule);
      return this;
    }
  
    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {  
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
