/*
 * Dagger module that supplies the view passed to its constructor for every injection of
 * MessageContract.View.
 */
package com.talromex.cstoreedu.module.message;

import dagger.Module;
import dagger.Provides;

@Module
public class MessagePresenterModule {
    private final MessageContract.View mView;

    public MessagePresenterModule(MessageContract.View view) {
        mView = view;
    }

    @Provides
    MessageContract.View provideMessageContractView() {
        return mView;
    }
}
