/*
 * Loads the user's study qualifications and regroups them by study type for the view.
 * prepareInitData cancels any pending request, empties the shared list, shows the loading dialog
 * and subscribes on the io scheduler. The result comes back on the main thread, where translate
 * refills the list and the view is told to refresh. transLateStudyQualifictionData returns the
 * same list object that the view's adapter holds, so the list is cleared and refilled but never
 * replaced.
 */
package com.talromex.cstoreedu.module.main.test;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.model.TransLateStudyQualifiction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TestPresenter implements TestContract.Presenter {

    private DataRepository mDataRepositroy;
    private final TestContract.View mView;
    private CompositeSubscription mSubscriptions;

    private List<TransLateStudyQualifiction> listTransLateStudyQualifiction = new ArrayList<>();

    @Inject
    TestPresenter(DataRepository dataRepository, TestContract.View view){
        mDataRepositroy = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // The presenter registers itself with the view at construction, so the view has its
        // presenter before any data is loaded.
        mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {
        // Cancelling first stops an older response from adding its groups to the list after the
        // list has been cleared.
        unsubscribe();
        listTransLateStudyQualifiction.clear();
        mView.showProgressDialog();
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
                        // translate runs before showOnLineContent so that the view sees the
                        // refilled list when it checks the list's size.
                        translate(studyQualifictionList);
                        mView.showOnLineContent();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        mView.showMessage(ex.message);
                        // On failure the list stays empty from the clear above, so the view shows
                        // its empty state after the message.
                        mView.showOnLineContent();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<TransLateStudyQualifiction> transLateStudyQualifictionData() {
        return listTransLateStudyQualifiction;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    /**
     * Groups items by study type. Types are collected in first-seen order, de-duplicated by the
     * LinkedHashSet and reordered by sort, and each type gets a group holding its items in their
     * original order. For example, types [1, 0, 1] become [1, 0] and then [0, 1], giving a type-0
     * group with the second item and a type-1 group with the first and third items. Groups are
     * appended, and prepareInitData clears the list before this runs.
     */
    public void translate(List<StudyQualifiction> listStudyQualifiction){
        List<Integer> stringList = new ArrayList<>();
        for(int i=0; i<listStudyQualifiction.size(); i++){
            stringList.add(listStudyQualifiction.get(i).getStudyType());
        }
        Set<Integer> set = new LinkedHashSet<>();
        set.addAll(stringList);
        stringList.clear();
        stringList.addAll(set);
        sort(stringList);
        for(int k=0; k<stringList.size(); k++){
            TransLateStudyQualifiction transLateStudyQualifiction = new TransLateStudyQualifiction();
            transLateStudyQualifiction.setType(stringList.get(k));
            List<StudyQualifiction> list = new ArrayList<>();
            for(int j=0; j<listStudyQualifiction.size(); j++){
                if(listStudyQualifiction.get(j).getStudyType() == stringList.get(k)){
                    list.add(listStudyQualifiction.get(j));
                }
            }
            transLateStudyQualifiction.setList(list);
            listTransLateStudyQualifiction.add(transLateStudyQualifiction);
        }
    }

    // Moves type 0 ahead of type 1 by swapping their positions when needed
    private void sort(List<Integer> stringList){
        int haveIndex = 0;
        int noHaveIndex = 0;
        // With a single type nothing changes. For [1, 0], haveIndex is 1 and noHaveIndex is 0, so
        // the two entries swap to give [0, 1].
        if(stringList.size() > 1){
            Integer[] integers = stringList.toArray(new Integer[stringList.size()]);
            for(int i=0; i < integers.length; i++){
                if(integers[i] == 0){
                    haveIndex = i;
                }
                if(integers[i] == 1){
                    noHaveIndex = i;
                }
            }
            if(haveIndex > noHaveIndex){
                Integer temp = integers[noHaveIndex];
                integers[noHaveIndex] = integers[haveIndex];
                integers[haveIndex] = temp;
            }
            stringList.clear();
            stringList.addAll(Arrays.asList(integers));
        }
    }
}
