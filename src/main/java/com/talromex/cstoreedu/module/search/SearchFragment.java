/*
 * Shows the store list for a search. The recycler view's adapter is built on the presenter's
 * getData list, and showStoreList only switches visibility and notifies the adapter. Every text
 * change calls search. Tapping a row posts an EventStore, carrying fragmentType and the chosen
 * store, to the default EventBus and then closes the activity. The presenter must be set through
 * setPresenter before initalizeViews runs, because that method calls it directly.
 */
package com.talromex.cstoreedu.module.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.EventStore;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.search.adapter.StoreAdapter;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.adapter.MultiItemTypeAdapter;

import de.greenrobot.event.EventBus;

public class SearchFragment extends BaseFragment implements SearchContract.View {

    @Bind(R.id.back)
    LinearLayout back;

    @Bind(R.id.recyclerView)
    PullRecyclerView recyclerView;

    @Bind(R.id.linear_empty)
    View linear_empty;

    @Bind(R.id.store_information_edittext)
    EditText store_information_edittext;

    @Bind(R.id.search_text)
    TextView search_text;

    private StoreAdapter storeAdapter;

    private SearchContract.Presenter mPresenter;

    /**
     * Read from the arguments set by the host activity. It stays null when absent and is copied
     * into each posted EventStore.
     */
    private String fragmentType;

    public static SearchFragment getInstance() {
        return new SearchFragment();
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        if (getArguments() != null && getArguments().getString("fragmentType") != null) {
            fragmentType = getArguments().getString("fragmentType");
        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        recyclerView.setCanPullDown(false);
        recyclerView.setCanPullUp(false);
        // getData returns the presenter's storeList. search and the load callback clear and refill
        // that list in place.
        storeAdapter = new StoreAdapter(getActivity(), R.layout.store_item, mPresenter.getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                EventStore eventStore = new EventStore();
                eventStore.setFragmentType(fragmentType);
                // The store is taken at this position from the presenter's current filtered list,
                // the same list the adapter was built from.
                eventStore.setStore(mPresenter.getData().get(position));
                EventBus.getDefault().post(eventStore);
                // finish runs right after posting, so the search screen closes once the event is
                // on the bus.
                getActivity().finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        store_information_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit filters again using the trimmed text. Whitespace-only input trims to
                // empty and brings back the full list.
                mPresenter.search(editable.toString().trim());
            }
        });

        // Loading starts last, after the adapter and listeners are in place, so the result lands
        // in a list that is ready to show it.
        mPresenter.prepareInitData(fragmentType);
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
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
    public void showStoreList() {
        // An empty list shows the placeholder instead of the recycler view. This covers no
        // results, a failed load, and a filter with no match. The adapter is notified only when
        // there are rows to show.
        if (mPresenter.getData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
            storeAdapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.back, R.id.search_text})
    void OnClick(View v) {
        // Only the back row has an action here: it closes the host activity. Filtering is driven
        // by the text watcher instead.
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
