/*
 * Dependency graph for the data layer. The builder collects the two modules, and initialize wires
 * providers in a chain: context, then the local and remote sources, then the repository.
 * getDataRepository reads the last provider in that chain. The local source, the remote source and
 * the repository are wrapped in ScopedProvider, so each is made once per component and then
 * reused. The context provider is not wrapped.
 */
package com.talromex.cstoreedu.data;

import android.content.Context;

import com.talromex.cstoreedu.ApplicationModule;
import com.talromex.cstoreedu.ApplicationModule_ProvideContextFactory;
import com.talromex.cstoreedu.data.local.LocalDataSource;
import com.talromex.cstoreedu.data.remote.RemoteDataSource;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDataRepositoryComponent implements DataRepositoryComponent {
  private Provider<DataRepository> dataRepositoryProvider;

  private Provider<Context> provideContextProvider;

  private Provider<LocalDataSource> provideLocalDataSourceProvider;

  private Provider<RemoteDataSource> provideRemoteDataSourceProvider;

  private DaggerDataRepositoryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from ones assigned above it. For example, the
   * context provider must exist before the local-source factory that takes it.
   */
  private void initialize(final Builder builder) {

    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    this.provideLocalDataSourceProvider =
        ScopedProvider.create(
            DataRepositoryModule_ProvideLocalDataSourceFactory.create(
                builder.dataRepositoryModule, provideContextProvider));

    this.provideRemoteDataSourceProvider =
        ScopedProvider.create(
            DataRepositoryModule_ProvideRemoteDataSourceFactory.create(
                builder.dataRepositoryModule));

    this.dataRepositoryProvider =
        ScopedProvider.create(
            DataRepository_Factory.create(
                provideLocalDataSourceProvider, provideRemoteDataSourceProvider));
  }

  @Override
  public DataRepository getDataRepository() {
    // Through the ScopedProvider, the first call constructs the repository and both of its
    // sources. Later calls on this component return that same instance.
    return dataRepositoryProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;
    private DataRepositoryModule dataRepositoryModule;

    private Builder() {
    }

    public DataRepositoryComponent build() {
      // Only the application module is mandatory, because it supplies the Context. The data module
      // has a no-argument constructor, so it is created when missing.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryModule == null) {
        this.dataRepositoryModule = new DataRepositoryModule();
      }
      return new DaggerDataRepositoryComponent(this);
    }

    public Builder dataRepositoryModule(DataRepositoryModule dataRepositoryModule) {
      this.dataRepositoryModule = Preconditions.checkNotNull(dataRepositoryModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
