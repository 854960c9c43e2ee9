/*
 * Supplies the view given to its constructor as the JoinHistoryDetailContract.View binding, which
 * the presenter then receives in its constructor.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import dagger.Module;
import dagger.Provides;

@Module
public class JoinHistoryDetailPresenterModule {
    private final JoinHistoryDetailContract.View mView;

    public JoinHistoryDetailPresenterModule(JoinHistoryDetailContract.View view) {
        mView = view;
    }

    @Provides
    JoinHistoryDetailContract.View provideJoinHistoryDetailContractView() {
        return mView;
    }
}
