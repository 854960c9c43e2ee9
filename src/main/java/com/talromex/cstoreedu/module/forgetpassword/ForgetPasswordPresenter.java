/*
 * Drives password recovery in three calls: sendCheckCode requests a code for a mobile number,
 * retrievePassword verifies mobile and code and stores the returned user, and forgetPassword reads
 * that stored user's uuid to send the new password. Each call clears pending requests, shows a
 * progress dialog, runs the repository call on an IO thread and delivers results on the Android
 * main thread, where the dialog is hidden and a message or navigation follows. The stored user
 * ties retrievePassword to forgetPassword, so they must succeed in that order.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.request.PasswordRequest;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 忘记密码Presenter
 *
 */

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {

    private final ForgetPasswordContract.View mView;
    private DataRepository mDataRepositroy;
    /**
     * Holds the request in flight so unsubscribe can cancel it; clear() leaves it usable for later
     * adds.
     */
    private CompositeSubscription mSubscriptions;

    @Inject
    ForgetPasswordPresenter(DataRepository dataRepository, ForgetPasswordContract.View mView) {
        mDataRepositroy = dataRepository;
        this.mView = mView;
        mSubscriptions = new CompositeSubscription();
        // Links the view back to this presenter as soon as the injector builds it.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear rather than unsubscribe keeps the composite open; an RxJava composite that was
        // unsubscribed would cancel every later add at once.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {
    }

    @Override
    public void sendCheckCode(String mobile) {
        // Cancels any earlier request first, so at most one runs and a stale result cannot hide
        // the new dialog.
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy.getCheckCode(mobile)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    // The payload string is not used; success only hides the dialog and shows the
                    // sent message.
                    @Override
                    public void onNext(String str) {
                        super.onNext(str);
                        mView.hideProgressDialog();
                        mView.showMessage(R.string.checkCode_send_success);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        mView.hideProgressDialog();
                        mView.showMessage(exception.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void retrievePassword(String mobile, String checkCode) {
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy.retrievePassword(mobile, checkCode)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<UserResult>() {
                    @Override
                    public void onNext(UserResult user) {
                        super.onNext(user);
                        mView.hideProgressDialog();
                        // Saving the user before showing the next view is what lets forgetPassword
                        // find a uuid later.
                        mDataRepositroy.saveUser(user);
                        mView.showNextView();
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        mView.hideProgressDialog();
                        mView.showMessage(exception.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void forgetPassword(String password) {
        unsubscribe();
        mView.showProgressDialog();
        // The request is sent only when the stored user, its inner user and its uuid are all
        // non-null; otherwise the dialog is hidden again and the user is asked to verify first.
        if (null != mDataRepositroy.getUser() && null != mDataRepositroy.getUser().getUser()
                && null != mDataRepositroy.getUser().getUser().getUser_uuid()) {
            String userUUID = mDataRepositroy.getUser().getUser().getUser_uuid();
            // Only the new password goes in the request; the user is identified by the uuid passed
            // alongside it.
            PasswordRequest request = new PasswordRequest();
            request.setNewPassword(password);
            Subscription subscription = mDataRepositroy.resetPassword(userUUID, request)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String str) {
                            super.onNext(str);
                            mView.hideProgressDialog();
                            mView.showMessage(R.string.reset_password_success);
                            // The screen closes only after success; on error it stays open so the
                            // user can retry.
                            mView.finish();
                        }

                        @Override
                        protected void onError(ApiException exception) {
                            super.onError(exception);
                            mView.hideProgressDialog();
                            mView.showMessage(exception.message);
                        }
                    });
            mSubscriptions.add(subscription);
        } else {
            // No request runs in this branch, so the dialog shown above is hidden at once.
            mView.hideProgressDialog();
            mView.showMessage(R.string.check_code_first);
        }
    }
}
