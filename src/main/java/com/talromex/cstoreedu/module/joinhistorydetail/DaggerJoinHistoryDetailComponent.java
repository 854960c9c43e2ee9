/*
 * Assembles the objects for the join-history detail screen: it turns a DataRepositoryComponent and
 * a JoinHistoryDetailPresenterModule into providers, chains them into a presenter factory, and
 * uses that factory to fill the activity's presenter field. The Builder must receive both
 * dependencies before build(). inject() may be called more than once, and each call asks the
 * factory for a new presenter, because none of the providers here caches its result.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerJoinHistoryDetailComponent implements JoinHistoryDetailComponent {
  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<JoinHistoryDetailContract.View> provideJoinHistoryDetailContractViewProvider;

  private Provider<JoinHistoryDetailPresenter> joinHistoryDetailPresenterProvider;

  private MembersInjector<JoinHistoryDetailActivity> joinHistoryDetailActivityMembersInjector;

  private DaggerJoinHistoryDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Reads the repository from the parent component on every get(). A null result becomes a
    // NullPointerException with the message below instead of reaching the presenter.
    this.getDataRepositoryProvider =
        new Factory<DataRepository>() {
          // The component is captured when initialize runs, so later calls on the same builder do
          // not change this provider.
          private final DataRepositoryComponent dataRepositoryComponent =
              builder.dataRepositoryComponent;

          @Override
          public DataRepository get() {
            return Preconditions.checkNotNull(
                dataRepositoryComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideJoinHistoryDetailContractViewProvider =
        JoinHistoryDetailPresenterModule_ProvideJoinHistoryDetailContractViewFactory.create(
            builder.joinHistoryDetailPresenterModule);

    // The presenter factory captures the two providers assigned above, so these assignments must
    // stay in this order or it would hold null references.
    this.joinHistoryDetailPresenterProvider =
        JoinHistoryDetailPresenter_Factory.create(
            getDataRepositoryProvider, provideJoinHistoryDetailContractViewProvider);

    this.joinHistoryDetailActivityMembersInjector =
        JoinHistoryDetailActivity_MembersInjector.create(joinHistoryDetailPresenterProvider);
  }

  @Override
  public void inject(JoinHistoryDetailActivity joinHistoryDetailActivity) {
    joinHistoryDetailActivityMembersInjector.injectMembers(joinHistoryDetailActivity);
  }

  public static final class Builder {
    private JoinHistoryDetailPresenterModule joinHistoryDetailPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory: a missing one fails here with an IllegalStateException that
     * names its class, rather than later inside a provider.
     */
    public JoinHistoryDetailComponent build() {
      if (joinHistoryDetailPresenterModule == null) {
        throw new IllegalStateException(
            JoinHistoryDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerJoinHistoryDetailComponent(this);
    }

    /**
     * The setters reject null immediately through checkNotNull, so build() can only ever find an
     * unset field, never an explicit null.
     */
    public Builder joinHistoryDetailPresenterModule(
        JoinHistoryDetailPresenterModule joinHistoryDetailPresenterModule) {
      this.joinHistoryDetailPresenterModule =
          Preconditions.checkNotNull(joinHistoryDetailPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
