/*
 * Hosts the join-history detail screen. It reads the ApplyHistory from the launching intent,
 * passes it to a new JoinHistoryDetailFragment through the fragment's arguments, and has the
 * injection component build a presenter bound to that fragment as its view.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.ApplyHistory;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class JoinHistoryDetailActivity extends BaseActivity {

    @Inject
    JoinHistoryDetailPresenter joinHistoryDetailPresenter;
    private JoinHistoryDetailFragment joinHistoryDetailFragment;

    ApplyHistory applyHistory;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The extra is optional; when it is absent applyHistory stays null and the fragment
        // receives a null argument under the same key.
        if(getIntent()!=null && getIntent().getSerializableExtra("applyHistory")!=null){
            applyHistory = (ApplyHistory) getIntent().getSerializableExtra("applyHistory");
        }
    }

    @Override
    protected void initalizeViews() {
        // The guard keeps the fragment from being created and added a second time if this method
        // runs again.
        if (joinHistoryDetailFragment == null) {
            joinHistoryDetailFragment = JoinHistoryDetailFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("applyHistory", applyHistory);
            joinHistoryDetailFragment.setArguments(bundle);
            replaceFragment(joinHistoryDetailFragment,
                    false, "join_history_details_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_join_hoistory_detail;
    }

    @Override
    protected void initializeDependencyInjector() {
        // The module receives whatever joinHistoryDetailFragment holds at this moment. The view
        // factory rejects a null view with a NullPointerException, so the fragment must exist
        // before injection happens.
        DaggerJoinHistoryDetailComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .joinHistoryDetailPresenterModule(new JoinHistoryDetailPresenterModule(joinHistoryDetailFragment))
                .build()
                .inject(this);
    }
}
