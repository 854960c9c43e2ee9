/*
 * Builds MinePresenter instances for Dagger from two providers, one for the DataRepository and one
 * for the MineContract.View, which are stored at construction or through the static create().
 */
package com.talromex.cstoreedu.module.main.mine;

import com.talromex.cstoreedu.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<MineContract.View> viewProvider;

  public MinePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MineContract.View> viewProvider) {  
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MinePresenter get() {  
    // Each call asks both providers again and returns a new presenter, whose constructor registers
    // itself with that view; the repository is fetched before the view.
    return new MinePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<MinePresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MineContract.View> viewProvider) {  
    return new MinePresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}

;
