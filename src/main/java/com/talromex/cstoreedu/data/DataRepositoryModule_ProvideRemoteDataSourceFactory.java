/*
 * Factory that asks the module for a remote data source on each get and fails with
 * NullPointerException if the module returns null.
 */
package com.talromex.cstoreedu.data;

import com.talromex.cstoreedu.data.remote.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataRepositoryModule_ProvideRemoteDataSourceFactory implements Factory<RemoteDataSource>{
  private final DataRepositoryModule module;

  /**
   * Asserts only fire when assertions are enabled. Otherwise a null module surfaces later, as a
   * NullPointerException inside get().
   */
  public DataRepositoryModule_ProvideRemoteDataSourceFactory(DataRepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RemoteDataSource get() {
    return Preconditions.checkNotNull(
        module.provideRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteDataSource> create(DataRepositoryModule module) {
    return new DataRepositoryModule_ProvideRemoteDataSourceFactory(module);
  }
}
