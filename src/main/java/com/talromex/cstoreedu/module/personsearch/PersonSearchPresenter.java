/*
 * Runs the two remote searches behind the person search screen and keeps the single result list
 * that the view's adapter shows. prepareInitData pages through a store search, keeping a page
 * counter and appending each page. queryData looks people up by mobile or user code and converts
 * each StoreUsers row into a PersonSearchStore. Both read the logged-in user's uuid from the
 * repository, cancel any running request through unsubscribe, run the call on the io scheduler,
 * and report back on the main thread through the view's progress, completion, message and content
 * methods.
 */
package com.talromex.cstoreedu.module.personsearch;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.request.ResourceCheckRequest;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.PersonSearchStore;
import com.talromex.cstoreedu.model.StoreUsers;
import com.talromex.cstoreedu.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonSearchPresenter implements PersonSearchContract.Presenter {

    private DataRepository mDataRepositroy;

    // View层接口
    private final PersonSearchContract.View mView;
    /**
     * Each query clears this before adding its own subscription, so once a query has started it
     * holds at most that query's request.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * 当前页数
     */
    private int pageNumber;
    /**
     * Shared with the view through getData. Both query methods clear and append to it in place, so
     * the list object itself is never replaced.
     */
    private List<PersonSearchStore> resourceCheckResults = new ArrayList<>();

    @Inject
    PersonSearchPresenter(DataRepository dataRepository, PersonSearchContract.View personDetailView) {
        mDataRepositroy = dataRepository;
        mView = personDetailView;
        mSubscriptions = new CompositeSubscription();
        // Registering with the view here means the view has its presenter as soon as this object
        // is built, which initalizeViews relies on.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels the held subscriptions but leaves the composite usable, so later queries
        // can still add to it.
        mSubscriptions.clear();
    }


    @Override
    public void prepareInitData(final boolean loadMore, String orgCode, String qualifiction, String keyWord) {

        // As in queryData, without a user, a user object and a uuid no request is sent and the
        // list is kept; the refresh ends and a message is shown.
        UserResult userResult = mDataRepositroy.getUser();
        if (userResult == null || userResult.getUser() == null || userResult.getUser().getUser_uuid() == null) {
            mView.showRefreshCompleted();
            mView.showLoadMoreCompleted();
            mView.showMessage("请重新登陆");
            return;
        }

        if (loadMore) {
            // Example: starting from 0, two load-more calls send pages 1 and 2. A refresh sets the
            // page back to 0 and empties the list before the request is sent.
            pageNumber++;
        } else {
            pageNumber = 0;
            resourceCheckResults.clear();
        }

        ResourceCheckRequest resourceCheckRequest = new ResourceCheckRequest();
        resourceCheckRequest.setOrgCode(orgCode);
        resourceCheckRequest.setEnabled(true);
        resourceCheckRequest.setQualifiction(qualifiction);
        resourceCheckRequest.setKeyWord(keyWord);
        resourceCheckRequest.setPageNumber(pageNumber);
        // Each request asks for up to 999 rows per page.
        resourceCheckRequest.setPageSize(999);

        // The previous request is cancelled before the new one starts, so a late response cannot
        // append to a list that was just reset.
        unsubscribe();
        mView.showProgressDialog();

        Subscription subscription = mDataRepositroy.getPersonSearchStore(
                userResult.getUser().getUser_uuid(),resourceCheckRequest
        )
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<PersonSearchStore>>() {
                    @Override
                    public void onNext(List<PersonSearchStore> resourceCheckResultList) {
                        super.onNext(resourceCheckResultList);

                        if (loadMore) {
                            mView.showLoadMoreCompleted();
                        } else {
                            mView.showRefreshCompleted();
                        }
                        mView.hideProgressDialog();

                        // Rows are appended, so after a load-more the new page follows the earlier
                        // ones.
                        resourceCheckResults.addAll(resourceCheckResultList);

                        mView.showContentView();

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);

                        if (loadMore) {
                            mView.showLoadMoreCompleted();
                        } else {
                            mView.showRefreshCompleted();
                        }
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                        // showContentView runs on failure too, so an emptied list after a refresh
                        // still swaps in the empty view.
                        mView.showContentView();
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void queryData(String mobile, String usercode) {
        // Clearing happens before the user check, so the list is emptied even when no request is
        // sent.
        resourceCheckResults.clear();
        mView.showProgressDialog();
        unsubscribe();
        ResourceCheckRequest resourceCheckRequest = new ResourceCheckRequest();
        resourceCheckRequest.setMobile(mobile);
        resourceCheckRequest.setCode(usercode);
        resourceCheckRequest.setEnabled(true);
        // This path ignores pageNumber and always asks for page 0 with up to 999 rows.
        resourceCheckRequest.setPageNumber(0);
        resourceCheckRequest.setPageSize(999);
        UserResult userResult = mDataRepositroy.getUser();
        // Without a user, a user object and a uuid, no request is sent, the progress dialog is
        // hidden again and a message is shown.
        if(userResult == null){
            mView.hideProgressDialog();
            mView.showMessage("请重新登陆");
            return;
        }
        User user = userResult.getUser();
        if(user == null){
            mView.hideProgressDialog();
            mView.showMessage("请重新登陆");
            return;
        }
        String userUuid = user.getUser_uuid();
        if(userUuid == null){
            mView.hideProgressDialog();
            mView.showMessage("请重新登陆");
            return;
        }
        Subscription subscription = mDataRepositroy.getPersonQualification(
                userUuid, resourceCheckRequest
        )
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<StoreUsers>>() {
                    @Override
                    public void onNext(List<StoreUsers> studyQualifictionList) {
                        super.onNext(studyQualifictionList);
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        mView.showLoadMoreCompleted();
                        // The rows are converted to PersonSearchStore before they join the shared
                        // list.
                        resourceCheckResults.addAll(transStoreUsersToPersonSearchStore(studyQualifictionList));
                        mView.showContentView();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ex.printStackTrace();
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        mView.showLoadMoreCompleted();
                        // On failure only a message is shown, and showContentView is not called on
                        // this path.
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<PersonSearchStore> getData() {
        return resourceCheckResults;
    }

    /**
     * 将StoreUsers转化为PersonSearchStore
     */
    private List<PersonSearchStore> transStoreUsersToPersonSearchStore(List<StoreUsers> studyQualifictionList) {
        List<PersonSearchStore> personSearchStores = new ArrayList<>();
        for (int i = 0; i < studyQualifictionList.size(); i++) {
            StoreUsers storeUsers = studyQualifictionList.get(i);
            PersonSearchStore personSearchStore = new PersonSearchStore();
            // index is the row's position within this one response, starting at 0; the method
            // returns a new list, which the caller appends.
            personSearchStore.setIndex(i);
            personSearchStore.setUuid(storeUsers.getUserUuid());
            personSearchStore.setOrgCode(storeUsers.getOrgCode());
            personSearchStore.setOrgName(storeUsers.getOrgName());
            personSearchStore.setResourceUuid(storeUsers.getUserName());
            personSearchStore.setQualifiction(storeUsers.getQualifiction());
            personSearchStores.add(personSearchStore);
        }
        return personSearchStores;
    }

}
