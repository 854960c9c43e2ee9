/*
 * Wires the search-study screen together. The builder collects a DataRepositoryComponent and a
 * SearchStudyPresenterModule, and initialize chains providers from them into a presenter provider.
 * inject then hands that presenter to the activity's field. Both builder setters must be called
 * before build. initialize runs once, in the constructor, so the provider graph stays fixed for
 * the component's lifetime.
 */
package com.talromex.cstoreedu.module.searechstudy;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchStudyComponent implements SearchStudyComponent {
  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<SearchStudyContract.View> provideSearchStudyContractViewProvider;

  private Provider<SearchStudyPresenter> searchStudyPresenterProvider;

  private MembersInjector<SearchStudyActivity> searchStudyActivityMembersInjector;

  private DaggerSearchStudyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get asks the dependency component for its repository again. A null return fails here
    // with a NullPointerException instead of reaching the presenter.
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

    this.provideSearchStudyContractViewProvider =
        SearchStudyPresenterModule_ProvideSearchStudyContractViewFactory.create(
            builder.searchStudyPresenterModule);

    // The presenter factory is unscoped, so every get constructs a new SearchStudyPresenter.
    this.searchStudyPresenterProvider =
        SearchStudyPresenter_Factory.create(
            getDataRepositoryProvider, provideSearchStudyContractViewProvider);

    this.searchStudyActivityMembersInjector =
        SearchStudyActivity_MembersInjector.create(searchStudyPresenterProvider);
  }

  /**
   * Each call builds a fresh presenter through the provider chain above and stores it in the
   * activity's field.
   */
  @Override
  public void inject(SearchStudyActivity activity) {
    searchStudyActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SearchStudyPresenterModule searchStudyPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * A missing dependency fails here with an IllegalStateException that names its class, before
     * any provider exists.
     */
    public SearchStudyComponent build() {
      if (searchStudyPresenterModule == null) {
        throw new IllegalStateException(
            SearchStudyPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchStudyComponent(this);
    }

    /**
     * Passing null throws at once through checkNotNull, rather than later in build.
     */
    public Builder searchStudyPresenterModule(
        SearchStudyPresenterModule searchStudyPresenterModule) {
      this.searchStudyPresenterModule = Preconditions.checkNotNull(searchStudyPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
