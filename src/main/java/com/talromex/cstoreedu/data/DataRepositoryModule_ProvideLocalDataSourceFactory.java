/*
 * Factory that builds a local data source by calling the module's provider method with a context
 * drawn from the given provider, and rejects a null result.
 */
package com.talromex.cstoreedu.data;

import android.content.Context;

import com.talromex.cstoreedu.data.local.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideLocalDataSourceFactory implements Factory<LocalDataSource>{
  private final DataRepositoryModule module;
  private final Provider<Context> contextProvider;

  public DataRepositoryModule_ProvideLocalDataSourceFactory(DataRepositoryModule module,Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDataSource get() {
    // Each call invokes the module again, so without the ScopedProvider wrapper every get would
    // create a new LocalDataRepository. A null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideLocalDataSource(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalDataSource> create(DataRepositoryModule module,Provider<Context> contextProvider) {
    return new DataRepositoryModule_ProvideLocalDataSourceFactory(module, contextProvider);
  }
}
