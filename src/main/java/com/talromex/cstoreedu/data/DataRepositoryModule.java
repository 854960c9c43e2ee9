/*
 * Declares how the qualified local and remote data sources are built. The local one needs a
 * Context from the application module; the remote one needs nothing.
 */
package com.talromex.cstoreedu.data;

import android.content.Context;

import com.talromex.cstoreedu.data.local.LocalDataRepository;
import com.talromex.cstoreedu.data.local.LocalDataSource;
import com.talromex.cstoreedu.data.remote.RemoteDataRepository;
import com.talromex.cstoreedu.data.remote.RemoteDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataRepositoryModule {

  /**
   * Singleton scope gives one local source per component.
   */
  @Singleton
  @Provides
  @Local
  LocalDataSource provideLocalDataSource(Context context) {
    return new LocalDataRepository(context);
  }

  @Singleton
  @Provides
  @Remote
  RemoteDataSource provideRemoteDataSource() {
    return new RemoteDataRepository();
  }

}
