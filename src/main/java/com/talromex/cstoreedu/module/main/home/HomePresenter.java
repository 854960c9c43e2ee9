/*
 * Fetches the current user's qualifications and unread count through the repository. Each request
 * is an Rx chain that runs on the io scheduler, delivers to the main thread and reports back
 * through the view's show methods. All requests are collected in one CompositeSubscription.
 * unsubscribe cancels them, and each qualification load starts by calling it. Every qualification
 * load, whether it succeeds or fails, ends by requesting the unread count. Results reach the view
 * through the shared list returned by qualifictionData.
 */
package com.talromex.cstoreedu.module.main.home;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.StudyQualifiction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the user's qualifications and the unread message count for the home tab.
 */
public class HomePresenter implements HomeContract.Presenter {

    private final HomeContract.View mView;
    private DataRepository mDataRepositroy;
    /**
     * Holds every request started here. clear() cancels them all but leaves the container usable
     * for later adds.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * The unread count request is held apart, so refreshing the badge never cancels a
     * qualification load and a new count request replaces an older one.
     */
    private Subscription unReadSubscription;

    /**
     * Handed out by reference to the adapter, so it is only cleared and refilled.
     */
    private List<StudyQualifiction> listStudyQualifiction = new ArrayList<>();

    @Inject
    HomePresenter(DataRepository dataRepository, HomeContract.View view) {
        mDataRepositroy = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Hands itself to the view at construction, so the view has its presenter before its init
        // methods run.
        mView.setPresenter(this);
    }

    /**
     * Nothing starts here; loading begins when the view calls prepareInitData.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
        // The count request was cancelled along with the rest, so the reference is dropped and the
        // next getUnReadTask has nothing stale to remove.
        unReadSubscription = null;
    }

    @Override
    public void prepareInitData() {
        // Cancelling first means that if the user refreshes during a load, only the newest load
        // touches the list and the dialog. It also cancels a pending count request.
        unsubscribe();
        mView.showProgressDialog();
        // The user uuid is read again on every call, so the request uses whoever is stored at that
        // moment.
        Subscription subscription = mDataRepositroy.getQualifictions(mDataRepositroy.getUser().getUser().getUser_uuid())
                .map(new ServerResponseFunc<List<StudyQualifiction>>())
                .onErrorResumeNext(new HttpResponseFunc<List<StudyQualifiction>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<StudyQualifiction>>() {
                    @Override
                    public void onNext(List<StudyQualifiction> studyQualifictionList) {
                        super.onNext(studyQualifictionList);
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        // Clearing and refilling keeps the same list instance the adapter holds. A
                        // null result leaves it empty, so the view shows its placeholder.
                        listStudyQualifiction.clear();
                        if (studyQualifictionList != null) {
                            listStudyQualifiction.addAll(studyQualifictionList);
                        }
                        mView.showQualifictions();
                        // The count is fetched only after the list has settled.
                        getUnReadTask();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        mView.showMessage(ex.message);
                        // On error the list is not cleared, so the rows from the previous
                        // successful load are redrawn, or the placeholder if there were none.
                        mView.showQualifictions();
                        getUnReadTask();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getUnReadTask() {
        // Replaces a count request still in flight; no progress dialog, the badge updates quietly.
        if (unReadSubscription != null) {
            // remove also unsubscribes the old request, so its late answer can no longer overwrite
            // the badge.
            mSubscriptions.remove(unReadSubscription);
        }
        unReadSubscription = mDataRepositroy.getUnReadTask(mDataRepositroy.getUser().getUser().getUser_uuid())
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String count) {
                        super.onNext(count);
                        mView.showUnReadCount(count);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Failures are only logged, and the badge keeps its last state.
                        ex.printStackTrace();
                    }
                });
        mSubscriptions.add(unReadSubscription);
    }

    @Override
    public List<StudyQualifiction> qualifictionData() {
        // Returns the same instance on every call, which the fragment and adapter both read by
        // index.
        return listStudyQualifiction;
    }
}
