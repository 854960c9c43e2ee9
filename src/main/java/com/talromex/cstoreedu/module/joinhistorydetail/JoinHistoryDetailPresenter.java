/*
 * Sends the user's attendance answer for an offline course to the repository and drives the view's
 * progress and message feedback. The constructor registers the presenter with its view, so
 * creating the presenter is enough to connect both sides. Each request replaces any that is still
 * running by clearing the shared subscription set before starting.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.BaseResult;
import com.talromex.cstoreedu.data.remote.bean.request.OfflineReplyRequest;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JoinHistoryDetailPresenter implements JoinHistoryDetailContract.Presenter {

    private DataRepository mDataRepositroy;
    private final JoinHistoryDetailContract.View mView;

    private CompositeSubscription mSubscriptions;

    @Inject
    JoinHistoryDetailPresenter(DataRepository dataRepository, JoinHistoryDetailContract.View view) {
        mDataRepositroy = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes every held subscription but keeps the set usable, so later requests
        // can still be added to it.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData(boolean attending, String attendingReason, String
            courseInstanceUuid) {

        OfflineReplyRequest offlineReplyRequest = new OfflineReplyRequest();
        offlineReplyRequest.setAttending(attending);
        offlineReplyRequest.setAttendingReason(attendingReason);
        offlineReplyRequest.setCourseInstanceUuid(courseInstanceUuid);
        // The replier id is taken from the stored user, so this call needs a logged-in user whose
        // nested user object is present.
        offlineReplyRequest.setReplierUuid(mDataRepositroy.getUser().getUser().getUser_uuid());

        // Cancels any previous submission, so its callbacks cannot act on the view, for example
        // hiding the new progress dialog.
        unsubscribe();
        mView.showProgressDialog();

        // The response passes through ServerResponseFunc and then HttpResponseFunc before reaching
        // the subscriber. The work runs on the io scheduler and the callbacks run on the Android
        // main thread, where the view methods may be called.
        Subscription subscription = mDataRepositroy.offlineReply(offlineReplyRequest)
                .map(new ServerResponseFunc<BaseResult>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // Success only closes the progress dialog; no confirmation message is
                        // shown here.
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Failure closes the dialog first, then shows the ApiException's message
                        // text.
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);

    }
}
