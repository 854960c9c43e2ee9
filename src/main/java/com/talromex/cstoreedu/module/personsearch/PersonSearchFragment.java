/*
 * Shows a pull-to-refresh list of search results and a filter panel whose text fields and chosen
 * organisation decide which query the presenter runs. Every query goes through queryData, which
 * reads the filters: a valid mobile or user code leads to a person lookup, and otherwise a paged
 * store search runs. The presenter owns the result list that the adapter displays and calls back
 * into showContentView and the refresh-complete methods when a response arrives. setPresenter must
 * run before initalizeViews, which reads mPresenter.getData(), and the fragment listens on the
 * default EventBus from initalizeData until onDestroy to receive the organisation picked on the
 * search screen.
 */
package com.talromex.cstoreedu.module.personsearch;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.EventStore;
import com.talromex.cstoreedu.model.PersonSearchStore;
import com.talromex.cstoreedu.model.Store;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.personsearch.adapter.PersonSearchStoreAdapter;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.utils.TextUtil;
import com.talromex.cstoreedu.widgets.PullBaseView;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.adapter.MultiItemTypeAdapter;

import de.greenrobot.event.EventBus;

public class PersonSearchFragment extends BaseFragment implements PersonSearchContract.View, View.OnClickListener,PullBaseView.OnRefreshListener{

    @Bind(R.id.btn_confirm)
    TextView btn_confirm;
    @Bind(R.id.btn_reset)
    TextView btn_reset;
    @Bind(R.id.mobile_layout)
    LinearLayout mobile_layout;
    @Bind(R.id.person_code)
    EditText person_code;
    /**
     * Bound to the person_namre id; queryData reads its text as the mobile filter.
     */
    @Bind(R.id.person_namre)
    EditText person_mobile;
    @Bind(R.id.skill)
    EditText skill;
    /**
     * queryData reads its text as the qualifiction filter.
     */
    @Bind(R.id.store_name)
    EditText qualitifyName;
    /**
     * Not typed into: a tap opens the search screen, and onEventMainThread writes the name and
     * code of the store picked there into this field.
     */
    @Bind(R.id.store_code)
    TextView store_code;
    /**
     * The filter panel; while it is visible the list is hidden, and the other way round.
     */
    @Bind(R.id.layout_filter)
    View layout_filter;
    @Bind(R.id.recyclerView)
    PullRecyclerView recyclerView;
    @Bind(R.id.linear_empty)
    View linear_empty;
    @Bind(R.id.filter)
    LinearLayout filter;
    @Bind(R.id.back)
    RelativeLayout back;
    /**
     * A tap on this view closes the filter panel if it is open.
     */
    @Bind(R.id.disable)
    View disable;

    private PersonSearchContract.Presenter mPresenter;
    private PersonSearchStoreAdapter personSearchAdapter;
    /**
     * queryData fills these from the widgets on each call, trimmed, and then normalises them
     * before they are sent.
     */
    private String qualifiction;
    private String keyWord;
    private String mobile;
    private String userCode;
    /**
     * Set only by onEventMainThread and cleared by clearMessage. Unlike the other filters it is
     * not read from a widget, so it carries over from query to query until a reset.
     */
    private String orgCode;

    public static PersonSearchFragment getInstance() {
        return new PersonSearchFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_person_search;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        //订阅事件
        EventBus.getDefault().register(this);

        // queryData reads the filter widgets, so they must already be bound when this first query
        // runs.
        queryData(false);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        // With pulling up off, only the pull-down gesture starts a query, through onHeaderRefresh.
        recyclerView.setCanPullUp(false);

        // The adapter receives the same list object that the presenter clears and refills on each
        // query.
        personSearchAdapter = new PersonSearchStoreAdapter(getActivity(), R.layout.item_test_linear, mPresenter.getData(),getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(personSearchAdapter);

        personSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // position indexes the presenter's list directly, and a row without an org code
                // does nothing on click.
                PersonSearchStore personSearchStore = mPresenter.getData().get(position);
                // 跳转到搜索结果页面
                if (!TextUtils.isEmpty(personSearchStore.getOrgCode())) {
                    IntentStart.getInstance().startSearchResultActivity(getActivity(),personSearchStore.getOrgCode());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setOnRefreshListener(this);

        back.setOnClickListener(this);
        filter.setOnClickListener(this);
        store_code.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        disable.setOnClickListener(this);
        // The mobile row starts hidden, but queryData still reads person_mobile, and with
        // person_code it decides which query runs.
        mobile_layout.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(PersonSearchContract.Presenter presenter) {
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
    public void showLoadMoreCompleted() {
        recyclerView.onFooterRefreshComplete();

    }

    @Override
    public void showContentView() {
        // Both branches notify the adapter, so an emptied list drops its old rows as well. An empty
        // result also swaps in the empty view.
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
                // The panel is toggled and the list is set to the opposite state, so exactly one
                // of the two shows.
                if (layout_filter.getVisibility() == View.VISIBLE) {
                    layout_filter.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    layout_filter.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.store_code:
                // This tag must match the fragment type checked in onEventMainThread, or the
                // picked store is ignored.
                IntentStart.getInstance().startSearchActivity(getActivity(),"PersonSearchFragment");
                break;
            case R.id.btn_reset:
                layout_filter.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The fields and orgCode are cleared first, so queryData reads empty values and
                // runs a fresh first-page query.
                clearMessage();
                queryData(false);

                break;
            case R.id.btn_confirm:
                //隐藏过滤的view
                layout_filter.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The current filters are kept and the search restarts from the first page.
                queryData(false);
                break;
            case R.id.disable:
                //隐藏过滤的view
                if (layout_filter.getVisibility() == View.VISIBLE) {
                    layout_filter.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * 订阅一个接收事件方法,接收select组织机构的状态
     *
     * @param eventStore 组织机构实体
     */
    public void onEventMainThread(EventStore eventStore) {
        // A store event counts only when its fragment type equals the tag sent from the store_code
        // click and the store has both a code and a name. Otherwise orgCode and the label stay as
        // they were. Example: name Foo and code 12 give the label Foo[12].
        if (eventStore != null) {
            if (eventStore.getFragmentType() != null && eventStore.getFragmentType().equals("PersonSearchFragment")) {
                if (eventStore.getStore() != null) {
                    Store recivalStore = eventStore.getStore();
                    if (recivalStore.getCode() != null && recivalStore.getName()!=null) {
                        orgCode = recivalStore.getCode();
                        store_code.setText(recivalStore.getName()+"["+orgCode+"]");
                    }
                }
            }
        }
    }


    @Override
    public void onHeaderRefresh(PullBaseView view) {
        // A pull-down restarts from page 0 and empties the list.
        queryData(false);
    }

    @Override
    public void onFooterRefresh(PullBaseView view) {
        // Asks for the next page of the store search; the person lookup path does not use this
        // flag.
        queryData(true);
    }

    /**
     * Empty values are normalised before sending: orgCode and keyWord become null, while
     * qualifiction stays an empty string. Example: a skill field that holds only spaces trims to
     * empty, so keyWord goes out as null.
     */
    private void queryData(boolean loadMore) {

        qualifiction = qualitifyName.getText().toString().trim();
        keyWord = skill.getText().toString().trim();
        mobile = person_mobile.getText().toString().trim();
        userCode = person_code.getText().toString().trim();
        if (TextUtils.isEmpty(orgCode)) {
            orgCode = null;
        }
        if (TextUtils.isEmpty(qualifiction)) {
            qualifiction = "";
        }
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = null;
        }
        // A valid mobile or user code takes priority over every other filter. The store filters
        // and loadMore are then not passed on, so that path always reloads from scratch.
        if (doQueryMobileAndUserCode()) {
            mPresenter.queryData(mobile, userCode);
        } else {
            mPresenter.prepareInitData(loadMore, orgCode, qualifiction, keyWord);
        }
    }

    /**
     * 查询 mobile 和 usercode 是否是有效的
     * @return mobile 和 usercode 至少其中一个是有效的，返回 true 否则返回 false
     */
    private boolean doQueryMobileAndUserCode() {
        boolean doQuery = false;

        // As a side effect, an invalid mobile or userCode is set to null, so the presenter
        // receives null instead of the raw text for the one that failed.
        if (TextUtil.isValid(mobile)) {
            doQuery = true;
        } else {
            mobile = null;
        }

        if (TextUtil.isValid(userCode)) {
            doQuery = true;
        } else {
            userCode = null;
        }

        return doQuery;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initalizeData, so the bus stops delivering store events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 重置过滤条件
     */
    private void clearMessage() {
        store_code.setText("");
        qualitifyName.setText("");
        skill.setText("");
        person_mobile.setText("");
        person_code.setText("");
        // orgCode appears in no input field, so it is cleared separately; without this the old org
        // would still be sent.
        orgCode = null;
    }
}
