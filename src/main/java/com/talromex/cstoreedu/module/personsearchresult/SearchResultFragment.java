/*
 * Shows members of an organisation and lets the user filter them by name and mobile number. Each
 * query reads the two filter fields, turns blank ones into null, and passes them with orgCode to
 * the presenter. The presenter fills its list and then calls back showContent and the progress and
 * refresh methods. The filter panel and the list take turns on screen, and an EventBus event
 * repeats the last query. mPresenter has to be set through setPresenter before the data and view
 * setup run, since both use it.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.EventReflashPersonSearchResult;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.personsearchresult.adapter.PersonSearchAdapter;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.PullBaseView;
import com.talromex.cstoreedu.widgets.PullRecyclerView;

import de.greenrobot.event.EventBus;

public class SearchResultFragment extends BaseFragment implements SearchResultContract.View, View.OnClickListener, PullBaseView.OnRefreshListener {

    @Bind(R.id.recyclerView)
    PullRecyclerView recyclerView;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.filter)
    LinearLayout filter;
    @Bind(R.id.linear_empty)
    View linear_empty;
    @Bind(R.id.layout_filter)
    View layout_filter;

    @Bind(R.id.layout_store)
    LinearLayout layout_store;
    @Bind(R.id.layout_skill)
    LinearLayout layout_skill;
    @Bind(R.id.layout_person)
    LinearLayout layout_person;
    @Bind(R.id.text_bill_number)
    EditText text_bill_number;
    @Bind(R.id.person_namre)
    EditText person_namre;
    @Bind(R.id.layout_qualification)
    LinearLayout layout_qualification;

    @Bind(R.id.btn_reset)
    TextView btn_reset;
    @Bind(R.id.btn_confirm)
    TextView btn_confirm;

    @Bind(R.id.disable)
    View disable;

    /**
     * Set by the presenter's constructor during injection, and null until then.
     */
    private SearchResultContract.Presenter mPresenter;
    private PersonSearchAdapter personSearchAdapter;
    /**
     * Filters of the last query, kept so the refresh event can repeat it; null means no filter.
     */
    private String userName;
    private String mobile;
    private String orgCode;

    public static SearchResultFragment getInstance() {
        return new SearchResultFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);// 事件通线注册
        // Only a launch with an organisation code triggers the first query. Without one, the list
        // stays empty until a pull refresh or a filter button.
        if (getArguments() != null && getArguments().getString("orgCode") != null) {
            orgCode = getArguments().getString("orgCode");
            queryData();
        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        recyclerView.setCanPullUp(false);
        recyclerView.setOnRefreshListener(this);
        // The adapter is given the presenter's own list object, which the presenter clears and
        // refills in place; showContent then calls notifyDataSetChanged.
        personSearchAdapter = new PersonSearchAdapter(getActivity(), R.layout.item_test_linear, mPresenter.getData(), getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(personSearchAdapter);

        back.setOnClickListener(this);
        filter.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        disable.setOnClickListener(this);

        // These four sections start hidden, and nothing in this class shows them again.
        layout_store.setVisibility(View.GONE);
        layout_skill.setVisibility(View.GONE);
        layout_person.setVisibility(View.GONE);
        layout_qualification.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(SearchResultContract.Presenter presenter) {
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
    public void showRefreshCompleted() {
        recyclerView.onHeaderRefreshComplete();
    }

    @Override
    public void showContent() {
        // An empty result shows the empty view and hides the list; the adapter is notified either
        // way, so an emptied list drops its old rows.
        if (mPresenter.getData().size() == 0) {
            linear_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            personSearchAdapter.notifyDataSetChanged();
        } else {
            linear_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            personSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.filter:
                // The filter panel and the list are shown one at a time: opening the panel hides
                // the list, and closing the panel restores it.
                if (layout_filter.getVisibility() == View.VISIBLE) {
                    layout_filter.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    layout_filter.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                break;
            // Reset closes the panel, empties both fields and queries again, so the request goes
            // out with no name or mobile filter.
            case R.id.btn_reset:
                layout_filter.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                clearMessage();
                queryData();
                break;
            case R.id.btn_confirm:
                layout_filter.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                queryData();
                break;
            // Tapping the disable view closes an open panel and otherwise does nothing.
            case R.id.disable:
                if (layout_filter.getVisibility() == View.VISIBLE) {
                    layout_filter.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onHeaderRefresh(PullBaseView view) {
        queryData();
    }

    @Override
    public void onFooterRefresh(PullBaseView view) {

    }

    /**
     * Example: a name field of "  Li " gives userName "Li", while a mobile field of "   " trims to
     * "" and becomes null, so only the name filter is sent.
     */
    private void queryData() {
        userName = person_namre.getText().toString().trim();
        mobile = text_bill_number.getText().toString().trim();
        if(TextUtils.isEmpty(userName)){
            userName=null;
        }

        if(TextUtils.isEmpty(mobile)){
            mobile=null;
        }
        mPresenter.getQualifictions(orgCode, userName,mobile);
    }

    private void clearMessage() {
        person_namre.setText("");
        text_bill_number.setText("");
    }

    /**
     * Repeats the last query with the stored filters rather than rereading the fields, so text
     * typed but not confirmed is ignored. Events without the refresh flag are dropped. EventBus
     * delivers this method on the main thread because of its onEventMainThread name.
     */
    public void onEventMainThread(EventReflashPersonSearchResult eventReflashPersonSearchResult) {
        if (eventReflashPersonSearchResult != null && eventReflashPersonSearchResult.isReflash()){
            mPresenter.getQualifictions(orgCode, userName,mobile);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in initalizeData, so the bus stops delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
