/*
 * Shows the study screen as two panes switched by a radio group. The online pane lists
 * qualifications grouped by type; the offline pane has a popup for picking a course to apply for
 * and a list of past applications. List data lives in the presenter, whose list instances the
 * adapters hold; the presenter calls the show methods back, and the fragment then toggles list
 * versus empty views and notifies adapters. Pull-down refresh and an EventBus event both trigger
 * reloads, and isReflash switches those reloads to the qualification-only path.
 */
package com.talromex.cstoreedu.module.main.study;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.CourseOffline;
import com.talromex.cstoreedu.model.EventReflashTestDetail;
import com.talromex.cstoreedu.module.BaseFragmentV4;
import com.talromex.cstoreedu.module.main.study.adapter.JoinHistoryAdapter;
import com.talromex.cstoreedu.module.main.study.adapter.PopRecyclerViewAdapter;
import com.talromex.cstoreedu.module.main.study.adapter.StudyAdapter;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.PullBaseView;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.adapter.MultiItemTypeAdapter;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

public class StudyFragment extends BaseFragmentV4 implements StudyContract.View, PullBaseView.OnRefreshListener {
    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.on_line_linear_layout)
    LinearLayout on_line_linear_layout;
    @Bind(R.id.out_line_linear_layout)
    LinearLayout out_line_linear_layout;
    @Bind(R.id.recyclerView)
    PullRecyclerView recyclerView;
    @Bind(R.id.linear_empty)
    View on_linear_linear_empty;

    @Bind(R.id.text_offline)
    TextView text_offline;
    @Bind(R.id.join_history_recyclerView)
    PullRecyclerView join_history_recyclerView;
    @Bind(R.id.history_empty)
    View history_empty;

    private StudyAdapter studyAdapter;

    /**
     * Must be set through setPresenter before initalizeViews and initalizeData run, since both
     * dereference it immediately.
     */
    private StudyContract.Presenter mPresenter;

    private PopRecyclerViewAdapter popRecyclerViewAdapter;
    private PopupWindow popupWindow;
    private JoinHistoryAdapter joinHistoryAdapter;

    /**
     * The course picked in the popup; null means nothing usable is chosen, and then the join
     * button shows a prompt instead of the confirm dialog.
     */
    private CourseOffline courseOffline;

    /**
     * False until the first pull-down refresh or refresh event; once true it stays true, so later
     * prepareInitData calls skip the chained courses and history loads.
     */
    private boolean isReflash;


    public static StudyFragment getInstance() {
        return new StudyFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // On first load isReflash is false, so the presenter goes on to load the offline courses
        // and the apply history.
        mPresenter.prepareInitData(isReflash);
    }

    @Override
    protected void initalizeViews() {
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to the offline pane refetches the course list only; the history is not
                // reloaded here.
                switch (checkedId) {
                    case R.id.on_line_radio:
                        on_line_linear_layout.setVisibility(View.VISIBLE);
                        out_line_linear_layout.setVisibility(View.GONE);
                        break;
                    case R.id.out_line_radio:
                        on_line_linear_layout.setVisibility(View.GONE);
                        out_line_linear_layout.setVisibility(View.VISIBLE);
                        mPresenter.getAppliableCourses(false);
                        break;
                }
            }
        });

        // Only pull-down refresh is used; loading more from the bottom is switched off for both
        // lists.
        recyclerView.setCanPullUp(false);
        // The adapter keeps the presenter's list instance, which the presenter clears and refills
        // in place, so notifyDataSetChanged is enough to show new data.
        studyAdapter = new StudyAdapter(getActivity(), R.layout.item_test_linear, mPresenter.transLateStudyQualifictionData(), getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(studyAdapter);
        recyclerView.setOnRefreshListener(this);

        text_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course picker only if it is not already on screen, so repeated taps do
                // not rebuild it while it is showing.
                if (popupWindow == null) {
                    showFilterView();
                } else if (!popupWindow.isShowing()) {
                    showFilterView();
                }
            }
        });

        join_history_recyclerView.setCanPullUp(false);
        joinHistoryAdapter = new JoinHistoryAdapter(getActivity(), getActivity(), R.layout.item_join_history, mPresenter.applyHistoryData());
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        join_history_recyclerView.setLayoutManager(layoutManager1);
        join_history_recyclerView.setAdapter(joinHistoryAdapter);
        join_history_recyclerView.setOnRefreshListener(this);

    }


    @Override
    public void setPresenter(StudyContract.Presenter presenter) {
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
        // The check runs on the shared list, so a failed load, which leaves the list empty, also
        // shows the empty view.
        if (mPresenter.transLateStudyQualifictionData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            on_linear_linear_empty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            on_linear_linear_empty.setVisibility(View.GONE);
            studyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAppliableCourses() {

    }

    @Override
    public void showApplyhistory() {
        joinHistoryAdapter.notifyDataSetChanged();
        if (mPresenter.applyHistoryData().size() > 0) {
            join_history_recyclerView.setVisibility(View.VISIBLE);
            history_empty.setVisibility(View.GONE);
        } else {
            join_history_recyclerView.setVisibility(View.GONE);
            history_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRefreshCompleted() {
        // The presenter calls this after both the qualification load and the history load, so the
        // visible pane decides which list's header spinner to stop.
        if (on_line_linear_layout.getVisibility() == View.VISIBLE) {
            recyclerView.onHeaderRefreshComplete();
        } else {
            join_history_recyclerView.onHeaderRefreshComplete();
        }
    }

    @OnClick({R.id.join})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.join:
                // courseOffline stays null until a popup item whose name matches a course is
                // picked; choosing the placeholder first entry also leaves it null.
                if (courseOffline == null) {
                    showMessage("请选择要参加的培训");
                } else {
                    String message = "确定报名吗？";
                    ConfirmDialog.onYesOnclickListener yesOnclickListener = new ConfirmDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Reads the courseOffline field at the moment Yes is tapped; on
                            // success the presenter shows a message and reloads the history.
                            mPresenter.offlineApply(courseOffline.getUuid(), courseOffline.getVersion());
                        }
                    };
                    ConfirmDialog.onNoOnclickListener onNoOnclickListener = new ConfirmDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            DialogUtils.cancel();
                        }
                    };
                    DialogUtils.showConfirmDialog(getActivity(), yesOnclickListener, onNoOnclickListener, "提示", message);
                }
                break;
        }
    }

    @Override
    public void onHeaderRefresh(PullBaseView view) {
        // In the online pane a refresh sets isReflash and reloads qualifications only; in the
        // offline pane it reloads the apply history, which is that pane's pullable list.
        if (on_line_linear_layout.getVisibility() == View.VISIBLE) {
            isReflash = true;
            mPresenter.prepareInitData(isReflash);
        } else {
            mPresenter.getApplyhistory();
        }

    }

    @Override
    public void onFooterRefresh(PullBaseView view) {

    }

    public void showFilterView() {
        // A new content view and adapter are built on every open, so the picker shows the
        // presenter's current name list.
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.offline_course, null);
        PullRecyclerView popRecyclerView = (PullRecyclerView) contentView.findViewById(R.id.pop_recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        popRecyclerView.setLayoutManager(layoutManager);
        popRecyclerViewAdapter = new PopRecyclerViewAdapter(getActivity(), R.layout.pop_item, mPresenter.courseOfflineNameData());
        popRecyclerView.setAdapter(popRecyclerViewAdapter);
        popRecyclerView.setCanPullDown(false);
        popRecyclerView.setCanPullUp(false);

        if (popupWindow == null) {
            // Created once; later calls reuse this window with the list as it is now.
            popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setContentView(contentView);
        }
        // PopupWindow needs a background drawable before taps outside it can dismiss it; this
        // works together with setOutsideTouchable below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(text_offline, 0, 0);
        popRecyclerViewAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The name list starts with a placeholder and skips courses whose name is null, so
                // positions do not line up with courseOfflineData; the course is therefore found
                // by name.
                String courseOfflineName = mPresenter.courseOfflineNameData().get(position);
                text_offline.setText(courseOfflineName);
                courseOffline = null;
                // The loop scans the whole list without breaking, so with duplicate names the last
                // match wins: for two courses both named A, the second one is selected.
                for (int i = 0; i < mPresenter.courseOfflineData().size(); i++) {
                    CourseOffline offline = mPresenter.courseOfflineData().get(i);
                    if (offline != null && offline.getName() != null && courseOfflineName != null) {
                        if (offline.getName().equals(courseOfflineName)) {
                            courseOffline = offline;
                        }
                    }
                }
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * greenrobot EventBus delivers onEventMainThread calls on the UI thread; a refresh event
     * reloads qualifications only, the same way a pull-down refresh does.
     */
    public void onEventMainThread(EventReflashTestDetail eventReflash) {
        if (eventReflash != null && eventReflash.isReflash()) {
            isReflash = true;
            mPresenter.prepareInitData(isReflash);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
