/*
 * Loads every leaf store in one request and filters the result locally by search text. The
 * constructor registers the presenter with the view. prepareInitData fetches on the io scheduler,
 * delivers on the main thread, and fills both the displayed storeList and the master
 * copyStoreList. search rebuilds storeList from copyStoreList by name or code. Subscriptions are
 * collected so unsubscribe can cancel a pending load.
 */
package com.talromex.cstoreedu.module.search;

import android.text.TextUtils;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.request.StoreListRequest;
import com.talromex.cstoreedu.data.remote.bean.result.StoreListResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.Store;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchPresenter implements SearchContract.Presenter {

    private DataRepository mDataRepositroy;

    private final SearchContract.View mView;

    private CompositeSubscription mSubscriptions;

    /**
     * storeList is what the view reads through getData. copyStoreList keeps the full result, so
     * narrowing and then widening a search never loses stores.
     */
    private List<Store> storeList = new ArrayList<>();
    private List<Store> copyStoreList = new ArrayList<>();

    @Inject
    SearchPresenter(DataRepository dataRepository, SearchContract.View view) {

        mDataRepositroy = dataRepository;
        mView = view;

        mSubscriptions = new CompositeSubscription();
        // The presenter hands itself to the view during construction, which happens while the
        // activity is being injected.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {


    }

    @Override
    public void unsubscribe() {
        // clear cancels the held subscriptions but leaves the composite usable, so prepareInitData
        // can add to it again afterward.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData(String type) {
        // Any earlier load still running is cancelled first, so only the latest request updates
        // the lists.
        unsubscribe();
        mView.showProgressDialog();
        StoreListRequest request = new StoreListRequest();
        request.setIsLeaf(true);
        request.setPageNumber(0);
        // Page 0 with page size 999 asks for up to 999 leaf stores in a single page, and no
        // further pages are requested.
        request.setPageSize(999);
        Subscription subscription = mDataRepositroy.queryOrganization(request)
                .map(new ServerResponseFunc<StoreListResult>())
                .onErrorResumeNext(new HttpResponseFunc<StoreListResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<StoreListResult>() {
                    @Override
                    public void onNext(StoreListResult storeListResult) {
                        super.onNext(storeListResult);
                        mView.hideProgressDialog();
                        // Both lists are replaced by the same records. search later rebuilds
                        // storeList from copyStoreList.
                        storeList.clear();
                        copyStoreList.clear();
                        storeList.addAll(storeListResult.getRecords());
                        copyStoreList.addAll(storeListResult.getRecords());
                        mView.showStoreList();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // On failure both lists keep their earlier contents. showStoreList then
                        // shows those contents, or the empty view if nothing has loaded yet.
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                        mView.showStoreList();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<Store> getData() {
        return storeList;
    }

    @Override
    public void search(String key) {
        // The list is cleared and refilled in place, so it stays the same object that getData
        // handed out.
        storeList.clear();
        for (int i = 0; i < copyStoreList.size(); i++) {
            // An empty or null key copies every store back. For example, with stores named Alpha
            // and Beta, key "ph" keeps only Alpha, and an empty key keeps both.
            if (TextUtils.isEmpty(key)) {
                storeList.add(copyStoreList.get(i));
            } else {
                // The match is a case-sensitive substring test on either the name or the code, so
                // key "al" does not match Alpha.
                if (copyStoreList.get(i).getName().contains(key) || copyStoreList.get(i).getCode().contains(key)) {
                    storeList.add(copyStoreList.get(i));
                }
            }
        }
        mView.showStoreList();
    }


}
