/*
 * Shows the grouped study qualifications in a pull-to-refresh list and switches to an empty view
 * when there is nothing to show. The fragment holds the presenter given through setPresenter and
 * hands the presenter's list to a TestAdapter by reference. The presenter refills that list in
 * place, so the fragment only toggles visibility and notifies the adapter. A reload starts on
 * first data setup, on pull-down refresh and on a refresh event from EventBus, and the bus
 * registration made in initalizeData is undone in onDestroy.
 */
package com.talromex.cstoreedu.module.main.test;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.EventReflashTestDetail;
import com.talromex.cstoreedu.module.BaseFragmentV4;
import com.talromex.cstoreedu.module.main.test.adapter.TestAdapter;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.PullBaseView;
import com.talromex.cstoreedu.widgets.PullRecyclerView;

import de.greenrobot.event.EventBus;

public class TestFragment extends BaseFragmentV4 implements TestContract.View, View.OnClickListener, PullBaseView.OnRefreshListener {

    @Bind(R.id.recyclerView)
    PullRecyclerView recyclerView;
    @Bind(R.id.linear_empty)
    View linear_empty;

    private TestAdapter testAdapter;
    private TestContract.Presenter mPresenter;

    public static TestFragment getInstance(){
        return new TestFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_test;
    }


    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
        // mPresenter must already be set here, as it is by the presenter's constructor calling
        // setPresenter, or this call and the one in initalizeViews throw a NullPointerException.
        mPresenter.prepareInitData();
    }

    @Override
    protected void initalizeViews() {
        // Pull-up is turned off, so only the header refresh reloads data and onFooterRefresh is
        // left empty.
        recyclerView.setCanPullUp(false);
        testAdapter = new TestAdapter(getActivity(), R.layout.item_test_linear, mPresenter.transLateStudyQualifictionData(), getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(testAdapter);
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    public void setPresenter(TestContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        DialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showMessage(int msgId) {
        showToast(msgId);
    }

    @Override
    public void showOnLineContent() {
        // Goes by the presenter's current list size: zero entries hides the list and shows
        // linear_empty, and any other size shows the list and redraws it from the refilled list.
        if (mPresenter.transLateStudyQualifictionData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
            testAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showRefreshCompleted() {
        recyclerView.onHeaderRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void onHeaderRefresh(PullBaseView view) {
        mPresenter.prepareInitData();
    }

    @Override
    public void onFooterRefresh(PullBaseView view) {

    }

    /**
     * EventBus calls this on the main thread for each posted EventReflashTestDetail, and only a
     * non-null event whose isReflash() is true starts a reload.
     */
    public void onEventMainThread(EventReflashTestDetail eventReflash){
        if(eventReflash != null && eventReflash.isReflash()){
            mPresenter.prepareInitData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
