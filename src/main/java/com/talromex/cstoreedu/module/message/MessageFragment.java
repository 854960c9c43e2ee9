/*
 * Shows the presenter's message list in a PullRecyclerView and switches to an empty-state view
 * when the list has no items. Pulling down calls prepareInitData again, and pull-up is turned off.
 * The adapter, item clicks, showContent and gotoMessageDetail all read getData, so a click
 * position is only valid while that list matches what is on screen. mPresenter is set only through
 * setPresenter and must be set before initalizeData and initalizeViews run.
 */
package com.talromex.cstoreedu.module.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Message;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.message.adapter.MessageAdapter;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.PullBaseView;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.adapter.MultiItemTypeAdapter;

public class MessageFragment extends BaseFragment implements MessageContract.View, PullBaseView.OnRefreshListener{
    private MessageContract.Presenter mPresenter;

    @Bind(R.id.recyclerView)
    PullRecyclerView recyclerView;

    @Bind(R.id.linear_empty)
    View linear_empty;

    private MessageAdapter messageAdapter;

    public static MessageFragment getInstance(){
        return new MessageFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        mPresenter.prepareInitData();
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        // With pull-up disabled, only the header refresh is used, which leaves onFooterRefresh
        // empty.
        recyclerView.setCanPullUp(false);

        // The adapter receives the list returned by getData at this point; showContent later asks
        // it to redraw through notifyDataSetChanged.
        messageAdapter = new MessageAdapter(getActivity(),R.layout.message_item,
                mPresenter.getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setOnRefreshListener(this);
        messageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // unread messages ("1") are marked read first, others open directly
                if(mPresenter.getData().get(position).getState().equals("1")){
                    // Only the uuid and position are passed on; this branch does not open the
                    // detail screen itself.
                    mPresenter.read(mPresenter.getData().get(position).getUuid(), position);
                }
                else {
                    gotoMessageDetail(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        DialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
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
    public void showContent() {
        // With an empty list the adapter is not notified: the list is hidden and linear_empty is
        // shown. For example, a refresh that returns zero messages shows the empty view.
        if(mPresenter.getData().size()==0){
            recyclerView.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void gotoMessageDetail(int position) {
        // Looks up the Message by its list position and hands it to startMessageDetailActivity
        // with the hosting activity.
        IntentStart.getInstance().startMessageDetailActivity(getActivity(),
                mPresenter.getData().get(position));
    }

    @Override
    public void showRefreshCompleted() {
        // Ends the header refresh state of the list after a pull-down reload.
        recyclerView.onHeaderRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullBaseView view) {
        // A pull-down reruns the same load as the first display.
        mPresenter.prepareInitData();
    }

    /**
     * Left empty because pull-up is switched off in initalizeViews.
     */
    @Override
    public void onFooterRefresh(PullBaseView view) {

    }
}
