/*
 * Builds the dependency graph for the take-photo screen and fills the activity's presenter field.
 * The Builder collects a TakePhotoPresenterModule and a DataRepositoryComponent, and both are
 * required. initialize turns them into a chain of providers: the repository and the contract view
 * feed the presenter provider, which feeds the activity's members injector. inject runs that
 * injector, so each call asks the presenter provider for a presenter at that moment.
 */
package com.talromex.cstoreedu.module.takephoto;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTakePhotoComponent implements TakePhotoComponent {
	private Provider<DataRepository> getDataRepositoryProvider;

	private Provider<TakePhotoContract.View> provideTakePhotoContractViewProvider;

	private Provider<TakePhotoPresenter> takePhotoPresenterProvider;

	private MembersInjector<TakePhotoActivity> takePhotoActivityMembersInjector;

	private DaggerTakePhotoComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {

		// Asks the outer component for its repository on every get(), and turns a null result into
		// a NullPointerException carrying the message below.
		this.getDataRepositoryProvider = new Factory<DataRepository>() {
			private final DataRepositoryComponent dataRepositoryComponent = builder.dataRepositoryComponent;

			@Override
			public DataRepository get() {
				return Preconditions.checkNotNull(
						dataRepositoryComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.provideTakePhotoContractViewProvider = TakePhotoPresenterModule_ProvideTakePhotoContractViewFactory
				.create(builder.takePhotoPresenterModule);

		// Must be created after both providers above, because it captures them; in the other order
		// it would receive null fields.
		this.takePhotoPresenterProvider = TakePhotoPresenter_Factory.create(getDataRepositoryProvider,
				provideTakePhotoContractViewProvider);

		this.takePhotoActivityMembersInjector = TakePhotoActivity_MembersInjector.create(takePhotoPresenterProvider);
	}

	@Override
	public void inject(TakePhotoActivity activity) {
		takePhotoActivityMembersInjector.injectMembers(activity);
	}

	public static final class Builder {
		private TakePhotoPresenterModule takePhotoPresenterModule;
		private DataRepositoryComponent dataRepositoryComponent;

		private Builder() {
		}

		/**
		 * Fails at build time and names the part whose setter was never called, so the error does
		 * not surface later at injection.
		 */
		public TakePhotoComponent build() {
			if (takePhotoPresenterModule == null) {
				throw new IllegalStateException(TakePhotoPresenterModule.class.getCanonicalName() + " must be set");
			}
			if (dataRepositoryComponent == null) {
				throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerTakePhotoComponent(this);
		}

		public Builder takePhotoPresenterModule(TakePhotoPresenterModule takePhotoPresenterModule) {
			this.takePhotoPresenterModule = Preconditions.checkNotNull(takePhotoPresenterModule);
			return this;
		}

		public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
			this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
			return this;
		}
	}
}
