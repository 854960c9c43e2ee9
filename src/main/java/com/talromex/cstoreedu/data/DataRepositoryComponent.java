/*
 * Singleton-scoped Dagger component that combines the data and application modules to hand out the
 * shared DataRepository.
 */
package com.talromex.cstoreedu.data;

import com.talromex.cstoreedu.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {DataRepositoryModule.class, ApplicationModule.class})
public interface DataRepositoryComponent {

  DataRepository getDataRepository();

}
