/*
 * Loads the members of an organisation and keeps them in a list that the view reads through
 * getData. A query clears that list, shows progress and checks that the repository holds a
 * logged-in user with a uuid. It then requests one page of enabled members, appends the result and
 * tells the view to redraw. Running subscriptions are collected so that unsubscribe can cancel
 * them.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.request.ResourceCheckRequest;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.StoreUsers;
import com.talromex.cstoreedu.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchResultPresenter implements SearchResultContract.Presenter {

    private DataRepository mDataRepositroy;
    private final SearchResultContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * getData returns this same list object for the presenter's whole life; the list is cleared
     * and refilled, never replaced.
     */
    private List<StoreUsers> studyQualifictions = new ArrayList<>();

    @Inject
    SearchResultPresenter(DataRepository dataRepository, SearchResultContract.View view) {
        mDataRepositroy = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Constructing the presenter is what hands it to the view, so the fragment gets its
        // presenter as a side effect of injection.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clearing cancels any request still running so that its callbacks no longer reach the
        // view; the composite can still take new subscriptions afterward.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void getQualifictions(String orgCode, String userName, String mobile) {
        // The list is emptied before the request, so it is empty until results arrive, and it
        // stays empty if the request fails.
        studyQualifictions.clear();
        mView.showProgressDialog();

        ResourceCheckRequest resourceCheckRequest = new ResourceCheckRequest();
        resourceCheckRequest.setOrgCode(orgCode);
        resourceCheckRequest.setName(userName);
        resourceCheckRequest.setMobile(mobile);
        resourceCheckRequest.setEnabled(true);
        // Requests a single page of up to 999 entries; no further pages are requested.
        resourceCheckRequest.setPageNumber(0);
        resourceCheckRequest.setPageSize(999);

        // If the user result, the user or the user uuid is missing, the progress dialog is hidden
        // again, a message is shown and no request is sent.
        UserResult userResult = mDataRepositroy.getUser();
        if (userResult == null) {
            mView.hideProgressDialog();
            mView.showMessage("请重新登陆");
            return;
        }
        User user = userResult.getUser();
        if (user == null) {
            mView.hideProgressDialog();
            mView.showMessage("请重新登陆");
            return;
        }
        String userUiid = user.getUser_uuid();
        if (userUiid == null) {
            mView.hideProgressDialog();
            mView.showMessage("请重新登陆");
            return;
        }
        Subscription subscription = mDataRepositroy.getPersonQualification(userUiid, resourceCheckRequest)
                .map(new ServerResponseFunc<List<StoreUsers>>())
                .onErrorResumeNext(new HttpResponseFunc<List<StoreUsers>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<StoreUsers>>() {

                    @Override
                    public void onNext(List<StoreUsers> studyQualifictionList) {
                        super.onNext(studyQualifictionList);
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        // Results are appended to the list cleared above, and showContent then
                        // chooses between the list and the empty view by the list's size.
                        studyQualifictions.addAll(studyQualifictionList);
                        mView.showContent();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ex.printStackTrace();
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<StoreUsers> getData() {
        return studyQualifictions;
    }
}
