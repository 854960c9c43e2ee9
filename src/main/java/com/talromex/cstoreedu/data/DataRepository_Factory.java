/*
 * Factory that constructs a DataRepository from a local and a remote source, pulled from their
 * providers on each get call.
 */
package com.talromex.cstoreedu.data;

import com.talromex.cstoreedu.data.local.LocalDataSource;
import com.talromex.cstoreedu.data.remote.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<LocalDataSource> localDataSourceProvider;
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public DataRepository_Factory(Provider<LocalDataSource> localDataSourceProvider,Provider<RemoteDataSource> remoteDataSourceProvider) {
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DataRepository get() {
    // Builds a new repository on every call. Sharing one instance relies on the caller wrapping
    // this factory in a ScopedProvider, as the component does. The local source comes first,
    // matching the constructor's parameter order.
    return new DataRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static Factory<DataRepository> create(Provider<LocalDataSource> localDataSourceProvider,Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new DataRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }
}
