/*
 * Backs the Mine screen: reads the stored user for the header, logs out through the repository,
 * and runs an update check as an RxJava request. The constructor hands the presenter to its view,
 * and the update subscription goes into a CompositeSubscription that unsubscribe() clears.
 */
package com.talromex.cstoreedu.module.main.mine;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.Version;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MinePresenter implements MineContract.Presenter {


    private DataRepository mDataRepositroy;
    private final MineContract.View mView;
    private CompositeSubscription mSubscriptions;

    @Inject
    MinePresenter(DataRepository mDataRepositroy, MineContract.View mView) {
        this.mDataRepositroy = mDataRepositroy;
        this.mView = mView;
        mSubscriptions = new CompositeSubscription();
        // Registering here means the view holds this presenter as soon as it is built, before the
        // view calls prepareInitData.
        this.mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {
        // Expects the repository to hold a stored user with a nested user record; the name and
        // code go straight to the view.
        UserResult user=mDataRepositroy.getUser();
        mView.showUserInformation(user.getUser().getUser_name(),user.getUser().getUser_code());
    }

    @Override
    public void logout() {
        mDataRepositroy.clearMessage();
        mView.gotoLoginActivity();
    }

    @Override
    public void checkUpdate(String apptype) {
        // CompositeSubscription.clear() unsubscribes the earlier check but leaves the composite
        // usable, so the new subscription can still be added below.
        unsubscribe();//解除之前的订阅，避免多次请求
        mView.showProgressDialog();
        // ServerResponseFunc maps the server response to a Version, and errors go to
        // HttpResponseFunc. The request runs on the io scheduler and the callbacks run on the main
        // thread, where the view is touched.
        Subscription subscription= mDataRepositroy.checkUpdate(apptype)
                .map(new ServerResponseFunc<Version>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Version>() {
                    @Override
                    public void onNext(Version version) {
                        super.onNext(version);
                        mView.hideProgressDialog();
                        mView.showUpdateDialog(version);
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        mView.hideProgressDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }
}
