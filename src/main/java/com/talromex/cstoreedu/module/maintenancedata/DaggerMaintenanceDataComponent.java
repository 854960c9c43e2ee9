/*
 * Builds the object graph that gives a MaintenanceDataActivity its presenter. The Builder collects
 * a MaintenanceDataPresenterModule and a DataRepositoryComponent, and build() stops unless both
 * are set. initialize then chains providers: the repository and view providers feed the presenter
 * factory, and that factory feeds the members injector that inject uses. The activity therefore
 * gets its presenter only through this component's inject call.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMaintenanceDataComponent implements MaintenanceDataComponent {
  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<MaintenanceDataContract.View> provideMaintenanceDataContractViewProvider;

  private Provider<MaintenanceDataPresenter> maintenanceDataPresenterProvider;

  private MembersInjector<MaintenanceDataActivity> maintenanceDataActivityMembersInjector;

  private DaggerMaintenanceDataComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This provider holds no repository of its own: each get() asks the parent component again,
    // and a null result is turned into a NullPointerException with the given message.
    this.getDataRepositoryProvider =
        new Factory<DataRepository>() {
          private final DataRepositoryComponent dataRepositoryComponent =
              builder.dataRepositoryComponent;

          @Override
          public DataRepository get() {
            return Preconditions.checkNotNull(
                dataRepositoryComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideMaintenanceDataContractViewProvider =
        MaintenanceDataPresenterModule_ProvideMaintenanceDataContractViewFactory.create(
            builder.maintenanceDataPresenterModule);

    // The repository and view providers must be assigned before this step, because they are passed
    // in by reference; in the other order the factory would receive null fields.
    this.maintenanceDataPresenterProvider =
        MaintenanceDataPresenter_Factory.create(
            getDataRepositoryProvider, provideMaintenanceDataContractViewProvider);

    // The injector is the last link, so it is built after the presenter provider it wraps.
    this.maintenanceDataActivityMembersInjector =
        MaintenanceDataActivity_MembersInjector.create(maintenanceDataPresenterProvider);
  }

  @Override
  public void inject(MaintenanceDataActivity activity) {
    maintenanceDataActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MaintenanceDataPresenterModule maintenanceDataPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming the missing dependency, so initialize never
     * runs with a null module or component.
     */
    public MaintenanceDataComponent build() {
      if (maintenanceDataPresenterModule == null) {
        throw new IllegalStateException(
            MaintenanceDataPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaintenanceDataComponent(this);
    }

    public Builder maintenanceDataPresenterModule(
        MaintenanceDataPresenterModule maintenanceDataPresenterModule) {
      // Null is rejected here at once, so the checks in build only catch setters that were never
      // called.
      this.maintenanceDataPresenterModule =
          Preconditions.checkNotNull(maintenanceDataPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
