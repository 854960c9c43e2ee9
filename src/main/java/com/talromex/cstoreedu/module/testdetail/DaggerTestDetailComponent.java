/*
 * Assembles the test-detail dependency graph. The builder collects a TestDetailPresenterModule and
 * a DataRepositoryComponent, and build refuses to proceed if either is missing. initialize chains
 * the providers: the repository comes from the parent component, the view from the module, the
 * presenter factory combines both, and the members injector uses that factory. inject then sets
 * the activity's presenter field. None of these providers caches its result, so each injection
 * creates a new presenter.
 */
package com.talromex.cstoreedu.module.testdetail;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTestDetailComponent implements TestDetailComponent {
    private Provider<DataRepository> getDataRepositoryProvider;

    private Provider<TestDetailContract.View> provideTestDetailContractViewProvider;

    private Provider<TestDetailPresenter> testDetailPresenterProvider;

    private MembersInjector<TestDetailActivity> testDetailActivityMembersInjector;

    private DaggerTestDetailComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {

        // Wraps the parent component so each get asks it for the repository at that time. A null
        // return is turned into an exception instead of reaching the presenter.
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

        this.provideTestDetailContractViewProvider =
                TestDetailPresenterModule_ProvideTestDetailContractViewFactory.create(
                        builder.testDetailPresenterModule);

        // Order matters: the presenter factory needs both providers above to exist already, and
        // the injector below needs this one.
        this.testDetailPresenterProvider =
                TestDetailPresenter_Factory.create(
                        getDataRepositoryProvider, provideTestDetailContractViewProvider);

        this.testDetailActivityMembersInjector =
                TestDetailActivity_MembersInjector.create(testDetailPresenterProvider);
    }

    @Override
    public void inject(TestDetailActivity activity) {
        // Each call builds a fresh presenter through the factory chain and assigns it to the
        // activity.
        testDetailActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private TestDetailPresenterModule testDetailPresenterModule;

        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required. The setters reject null, and build throws
         * IllegalStateException naming the first unset one, checking the module before the
         * repository component.
         */
        public TestDetailComponent build() {
            if (testDetailPresenterModule == null) {
                throw new IllegalStateException(
                        TestDetailPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (dataRepositoryComponent == null) {
                throw new IllegalStateException(
                        DataRepositoryComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTestDetailComponent(this);
        }

        public Builder testDetailPresenterModule(TestDetailPresenterModule testDetailPresenterModule) {
            this.testDetailPresenterModule = Preconditions.checkNotNull(testDetailPresenterModule);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }
    }
}
