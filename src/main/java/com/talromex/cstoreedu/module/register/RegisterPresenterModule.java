/*
 * Dagger module that supplies the RegisterContract.View given to its constructor wherever a
 * component built with it injects that type.
 */
package com.talromex.cstoreedu.module.register;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterPresenterModule {
    private final RegisterContract.View mView;

    public RegisterPresenterModule(RegisterContract.View view) {
        mView = view;
    }

    @Provides
    RegisterContract.View provideRegisterContractView() {
        return mView;
    }
}
