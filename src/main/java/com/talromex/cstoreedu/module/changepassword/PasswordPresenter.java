/*
 * Loads the stored user to fill the header labels, and turns a confirmed password change into one
 * network request. The request carries the old and new passwords along with the user's uuid, code
 * and name and the current time. It runs on an I/O thread and reports back on the main thread,
 * where the view's dialog and messages are updated.
 */
package com.talromex.cstoreedu.module.changepassword;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.request.PasswordRequest;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.User;
import com.talromex.cstoreedu.utils.DateUtil;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PasswordPresenter implements PasswordContract.Presenter {
    private DataRepository mDataRepositroy;
    private final PasswordContract.View mView;
    private CompositeSubscription mSubscriptions;

    @Inject
    PasswordPresenter(DataRepository dataRepository,PasswordContract.View view) {
        mDataRepositroy = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers itself with the view here, so the view has its presenter as soon as
        // construction ends.
        mView.setPresenter(this);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes everything held but leaves the composite usable for later requests.
        mSubscriptions.clear();
    }

    @Override
    public void prepareData() {
        // Both the stored result and its user must be non-null, or this throws
        // NullPointerException.
        UserResult userResult = mDataRepositroy.getUser();
        mView.showUserInformation(userResult.getUser().getUser_name(),userResult.getUser().getUser_code());
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        User user = mDataRepositroy.getUser().getUser();
        String operaUuid = user.getUser_uuid();
        String operaTime = DateUtil.getTodayTime();
        String operaCode = user.getUser_code();
        String operaName = user.getUser_name();
        PasswordRequest params = new PasswordRequest();
        params.setOldPassword(oldPassword);
        params.setNewPassword(newPassword);
        // Cancels any earlier request still pending before starting this one, so at most one
        // change is in flight from this presenter.
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy.changePassword(operaUuid,operaTime,operaCode,operaName,params)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    // On success the dialog is hidden and the screen closes after a confirmation
                    // message. A failure, handled below, keeps the screen open so the user can try
                    // again.
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        mView.hideProgressDialog();
                        mView.showMessage(R.string.password_success);
                        mView.goBack();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showMessage(R.string.password_fail);

                    }
                });
        mSubscriptions.add(subscription);
    }
}
