/*
 * Sets the activity's injected presenter field from the provider it was created with, and asks
 * that provider again on every injection.
 */
package com.talromex.cstoreedu.module.takephoto;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhotoActivity_MembersInjector implements MembersInjector<TakePhotoActivity> {
	private final Provider<TakePhotoPresenter> takePhotoPresenterProvider;

	public TakePhotoActivity_MembersInjector(Provider<TakePhotoPresenter> takePhotoPresenterProvider) {
		assert takePhotoPresenterProvider != null;
		this.takePhotoPresenterProvider = takePhotoPresenterProvider;
	}

	public static MembersInjector<TakePhotoActivity> create(Provider<TakePhotoPresenter> takePhotoPresenterProvider) {
		return new TakePhotoActivity_MembersInjector(takePhotoPresenterProvider);
	}

	@Override
	public void injectMembers(TakePhotoActivity instance) {
		// Rejects a null activity before the provider is asked; the static
		// injectTakePhotoPresenter below skips this check and sets the field directly.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.takePhotoPresenter = takePhotoPresenterProvider.get();
	}

	public static void injectTakePhotoPresenter(TakePhotoActivity instance, Provider<TakePhotoPresenter> takePhotoPresenterProvider) {
		instance.takePhotoPresenter = takePhotoPresenterProvider.get();
	}
}
