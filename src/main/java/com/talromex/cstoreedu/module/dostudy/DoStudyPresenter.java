/*
 * Loads a course's study data and hands the result back to the view through the contract.
 * getStudyData cancels any earlier request, shows the loading dialog, fetches on the io scheduler
 * and delivers on the main thread, where the dialog is hidden before either showContent or
 * showMessage runs. Every request's subscription is kept in one CompositeSubscription, which
 * unsubscribe clears.
 */
package com.talromex.cstoreedu.module.dostudy;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.result.StudyCourseResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DoStudyPresenter implements DoStudyContract.Presenter {
    private DataRepository mDataRepositroy;
    private CompositeSubscription mSubscriptions;
    private final DoStudyContract.View mView;

    @Inject
    DoStudyPresenter(DataRepository dataRepository, DoStudyContract.View view) {
        mDataRepositroy = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers itself with the view, so the view holds its presenter as soon as this object
        // is built.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes everything but, unlike unsubscribe on the composite, leaves it able
        // to take the next getStudyData subscription.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void getStudyData(String uuid) {
        // Dropping the previous request first means only the latest uuid's result reaches the
        // view.
        unsubscribe();
        mView.showProgressDialog();
        // The server response is mapped by ServerResponseFunc before delivery, and failures resume
        // through HttpResponseFunc, reaching onError below as an ApiException.
        Subscription subscription = mDataRepositroy.getStudyCourse(uuid)
                .map(new ServerResponseFunc<StudyCourseResult>())
                .onErrorResumeNext(new HttpResponseFunc<StudyCourseResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<StudyCourseResult>() {
                    @Override
                    public void onNext(StudyCourseResult studyCourseResult) {
                        super.onNext(studyCourseResult);
                        mView.hideProgressDialog();
                        // A null result only hides the dialog and leaves the view unchanged.
                        if (studyCourseResult != null) {
                            mView.showContent(studyCourseResult);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // The error's message is shown as is.
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
