/*
 * Loads the current user's messages into an in-memory list and marks single messages as read,
 * moving a MessageContract.View through its progress, refresh and content states. Each request
 * runs on the io scheduler and reports back on the Android main thread. Its subscription is kept
 * in a CompositeSubscription so that unsubscribe can cancel it. The view reads the loaded list
 * through getData, and read looks up entries in that same list by position.
 */
package com.talromex.cstoreedu.module.message;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.EventReflashMessage;
import com.talromex.cstoreedu.model.Message;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MessagePresenter implements MessageContract.Presenter {
    private final MessageContract.View mView;
    private DataRepository mDataRepositroy;
    private CompositeSubscription mSubscriptions;
    /**
     * getData hands out this instance, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<Message> messageList = new ArrayList<>();

    @Inject
    MessagePresenter(DataRepository dataRepositroy, MessageContract.View view) {
        mDataRepositroy = dataRepositroy;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers this presenter with the view during construction, so the view must already
        // accept setPresenter when it is injected.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear() cancels the held subscriptions but leaves the composite open; after
        // unsubscribe() on a CompositeSubscription, later add calls would cancel each new
        // subscription at once.
        mSubscriptions.clear();
    }


    @Override
    public void prepareInitData() {
        // Cancels any pending load or read first, so a late response from an earlier request
        // cannot append to the list after it is cleared.
        unsubscribe();
        messageList.clear();
        mView.showProgressDialog();
        // The chain of getters has no null checks, so a user must already be stored in the
        // repository before this runs.
        String userid = mDataRepositroy.getUser().getUser().getUser_uuid();
        Subscription subscription = mDataRepositroy.getMessage(userid).map(new ServerResponseFunc<List<Message>>())
                .onErrorResumeNext(new HttpResponseFunc<List<Message>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<Message>>() {
                    @Override
                    public void onNext(List<Message> messages) {
                        super.onNext(messages);
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        // Appends to the list that was cleared at the start, so after a reload it
                        // holds only this response's messages.
                        messageList.addAll(messages);
                        mView.showContent();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // On failure the list stays empty from the earlier clear, and showContent
                        // still runs so the view leaves its loading state.
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        mView.showMessage(ex.message);
                        mView.showContent();
                    }
                });
        mSubscriptions.add(subscription);

    }


    @Override
    public List<Message> getData() {
        return messageList;
    }

    @Override
    public void read(String id, final int position) {
        // Like prepareInitData, this cancels in-flight work, including a load that has not yet
        // delivered its list.
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy.updateTaskState(id)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String messages) {
                        mView.hideProgressDialog();
                        // mark the local item as read
                        messageList.get(position).setState("0");
                        // Redraws after the local state change, then opens the detail screen for
                        // the same position, which must still index the list loaded earlier.
                        mView.showContent();
                        mView.gotoMessageDetail(position);
                        // Posts on the default EventBus with the isReflash flag set to true, so
                        // that other subscribers learn a message changed state.
                        EventReflashMessage eventReflashMessage = new EventReflashMessage();
                        eventReflashMessage.setIsReflash(true);
                        EventBus.getDefault().post(eventReflashMessage);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Unlike the load path, a failure here leaves the local state and the
                        // refresh indicator unchanged.
                        ex.printStackTrace();
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);

    }


}
