/*
 * Builds MessagePresenter instances from a DataRepository provider and a view provider, calling
 * the presenter's package-private constructor from the same package.
 */
package com.talromex.cstoreedu.module.message;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<MessageContract.View> viewProvider;

  public MessagePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MessageContract.View> viewProvider) {  
    // These asserts only run when JVM assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MessagePresenter get() {  
    // Each call builds a new presenter from fresh provider values; any reuse would have to come
    // from the providers themselves.
    return new MessagePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<MessagePresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MessageContract.View> viewProvider) {  
    return new MessagePresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
