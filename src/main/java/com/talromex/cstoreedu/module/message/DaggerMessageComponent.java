/*
 * Wires MessageActivity's presenter from the two inputs the Builder requires: a
 * MessagePresenterModule that supplies the view and a DataRepositoryComponent that supplies the
 * repository. initialize chains the providers in dependency order: the repository and view
 * providers feed MessagePresenter_Factory, whose provider feeds the members injector that inject
 * uses. Each inject call obtains the presenter from that factory provider again.
 */
package com.talromex.cstoreedu.module.message;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageComponent implements MessageComponent {
  private Provider<DataRepository> getDataRepositoryProvider;

  private Provider<MessageContract.View> provideMessageContractViewProvider;

  private Provider<MessagePresenter> messagePresenterProvider;

  private MembersInjector<MessageActivity> messageActivityMembersInjector;

  private DaggerMessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The repository is fetched from the parent component on every get; a null return becomes a
    // NullPointerException with the message shown instead of being injected.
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

    this.provideMessageContractViewProvider =
        MessagePresenterModule_ProvideMessageContractViewFactory.create(
            builder.messagePresenterModule);

    // This must come after both providers above, since create receives them as arguments.
    this.messagePresenterProvider =
        MessagePresenter_Factory.create(
            getDataRepositoryProvider, provideMessageContractViewProvider);

    this.messageActivityMembersInjector =
        MessageActivity_MembersInjector.create(messagePresenterProvider);
  }

  @Override
  public void inject(MessageActivity messageActivity) {
    messageActivityMembersInjector.injectMembers(messageActivity);
  }

  public static final class Builder {
    private MessagePresenterModule messagePresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * A missing input fails here with an IllegalStateException that names the absent type, rather
     * than later during injection.
     */
    public MessageComponent build() {
      if (messagePresenterModule == null) {
        throw new IllegalStateException(
            MessagePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }

    public Builder messagePresenterModule(MessagePresenterModule messagePresenterModule) {
      // The setters reject null immediately, so build's checks only catch inputs that were never
      // set.
      this.messagePresenterModule = Preconditions.checkNotNull(messagePresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
