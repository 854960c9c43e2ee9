package com.talromex.cstoreedu;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application context given at construction to the repository graph.
 */
@Module
public class ApplicationModule {
    private final Context mContext;

    public ApplicationModule(Context context) {
        mContext = context;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }
}
