/*
 * Home tab view that lists the presenter's qualifications in a pull-to-refresh list and shows an
 * unread-message badge above them. A presenter must be set through setPresenter before
 * initalizeViews runs, because that method hands the presenter's list to the adapter and starts
 * the first load. Pull-down and the EventBus message event both call back into the presenter,
 * which answers through showQualifictions, showUnReadCount and showRefreshCompleted. Taps on a row
 * or on the three header entries open other screens through IntentStart or the host's listener.
 */
package com.talromex.cstoreedu.module.main.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.EventReflashMessage;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.BaseFragmentV4;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.main.home.adapter.RecyclerViewAdapter;
import com.talromex.cstoreedu.service.StudySelectClickListener;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.PullBaseView;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.adapter.MultiItemTypeAdapter;

import de.greenrobot.event.EventBus;

/**
 * Home tab: entries for study, messages (with the unread count) and course search above the
 * user's qualifications. It pulls down to refresh and updates the count on EventReflashMessage.
 */
public class HomeFragment extends BaseFragmentV4 implements HomeContract.View, View.OnClickListener,
        PullBaseView.OnRefreshListener {

    PullRecyclerView recyclerView;
    View linear_empty;
    TextView unread_count;
    ImageView message_icon;

    private HomeContract.Presenter mPresenter;
    private RecyclerViewAdapter recyclerViewAdapter;

    /**
     * The host activity, told when the study entry is tapped so it can switch tabs.
     */
    private StudySelectClickListener studySelectClickListener;

    /**
     * Returns a new fragment on each call; the presenter and the study listener still have to be
     * set on it.
     */
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    /**
     * May stay null, in which case onClick ignores taps on the study entry.
     */
    public void setStudySelectClickListener(StudySelectClickListener studySelectClickListener) {
        this.studySelectClickListener = studySelectClickListener;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initalizeViews() {
        // Uses getView(), so the fragment's layout must already be inflated when this runs.
        View view = getView();
        recyclerView = (PullRecyclerView) view.findViewById(R.id.recyclerView);
        linear_empty = view.findViewById(R.id.linear_empty);
        unread_count = (TextView) view.findViewById(R.id.unread_count);
        message_icon = (ImageView) view.findViewById(R.id.message_icon);
        view.findViewById(R.id.layout_study).setOnClickListener(this);
        view.findViewById(R.id.layout_message).setOnClickListener(this);
        view.findViewById(R.id.layout_search_study).setOnClickListener(this);

        // Only pull-down refresh is used.
        recyclerView.setCanPullUp(false);
        // The adapter holds the presenter's list, which the presenter refills in place.
        recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), R.layout.item_home, mPresenter.qualifictionData());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setOnRefreshListener(this);
        recyclerViewAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the same list the adapter draws, so it matches the tapped
                // row; a null entry opens nothing.
                StudyQualifiction studyQualifiction = mPresenter.qualifictionData().get(position);
                if (studyQualifiction != null) {
                    IntentStart.getInstance().startStudyDetailActivity(getActivity(), studyQualifiction);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Starts the first load. The presenter shows the progress dialog and later calls
        // showQualifictions and showUnReadCount.
        mPresenter.prepareInitData();
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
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
    public void showQualifictions() {
        // An empty list, including after a failed load, shows the empty placeholder instead.
        if (mPresenter.qualifictionData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
            // The adapter is only notified when rows exist. While the placeholder is showing, the
            // list is hidden and not redrawn until data returns.
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUnReadCount(String count) {
        // The badge shows only a positive count; an empty or unreadable value counts as none.
        int number = 0;
        if (count != null) {
            try {
                // trim lets a padded value parse. Examples: "3" gives 3 and the badge shows "3";
                // "007" gives 7 and shows "7"; "" or "abc" throws and becomes 0, so the badge is
                // hidden; "-2" parses but is not positive, so it is hidden too.
                number = Integer.parseInt(count.trim());
            } catch (NumberFormatException e) {
                number = 0;
            }
        }
        if (number > 0) {
            unread_count.setText(String.valueOf(number));
            unread_count.setVisibility(View.VISIBLE);
            message_icon.setImageResource(R.mipmap.message_icon_unread);
        } else {
            unread_count.setVisibility(View.GONE);
            message_icon.setImageResource(R.mipmap.message_icon_read);
        }
    }

    @Override
    public void showRefreshCompleted() {
        // The presenter calls this after both success and error, so the pull header never stays
        // spinning.
        recyclerView.onHeaderRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id among the three header entries registered in initalizeViews.
        switch (v.getId()) {
            case R.id.layout_study:
                if (studySelectClickListener != null) {
                    studySelectClickListener.studyClickListener();
                }
                break;
            case R.id.layout_message:
                IntentStart.getInstance().startMessageActivity(getActivity());
                break;
            case R.id.layout_search_study:
                IntentStart.getInstance().startSearchStudyActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onHeaderRefresh(PullBaseView view) {
        // A pull-down reloads both the list and the count. prepareInitData first cancels any
        // earlier load.
        mPresenter.prepareInitData();
    }

    @Override
    public void onFooterRefresh(PullBaseView view) {

    }

    /**
     * EventBus calls this on the main thread; a message read elsewhere refreshes the count.
     */
    public void onEventMainThread(EventReflashMessage eventReflashMessage) {
        if (eventReflashMessage != null && eventReflashMessage.isReflash()) {
            // Only the badge is reloaded here; the qualification list is left as it is.
            mPresenter.getUnReadTask();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops events from reaching a destroyed fragment, whose views and presenter would
        // otherwise still be called.
        EventBus.getDefault().unregister(this);
    }
}
