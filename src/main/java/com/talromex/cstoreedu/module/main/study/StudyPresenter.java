/*
 * Loads the study screen's data for the current user and pushes it to the view. Each request
 * method first clears mSubscriptions, which cancels any request still running, then runs an RxJava
 * call on the io scheduler and handles the result on the main thread, so only one request is
 * active at a time. The loads chain: qualifications lead to offline courses, which lead to apply
 * history, and a successful application also reloads the history. Results go into four list fields
 * that are cleared and refilled in place and handed to the view by reference.
 */
package com.talromex.cstoreedu.module.main.study;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.BaseResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.ApplyHistory;
import com.talromex.cstoreedu.model.CourseOffline;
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

public class StudyPresenter implements StudyContract.Presenter {

    private final StudyContract.View mView;
    private DataRepository mDataRepositroy;
    /**
     * Holds the current request; it is cleared at the start of every load and by unsubscribe.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * These lists are never reassigned, and the fragment's adapters keep these same instances, so
     * loads must clear them and use addAll rather than replace them.
     */
    private List<TransLateStudyQualifiction> listTransLateStudyQualifiction = new ArrayList<>();
    private List<CourseOffline> listCourseOffline = new ArrayList<>();
    /**
     * Only loosely parallel to listCourseOffline: it starts with a placeholder entry and leaves
     * out courses whose name is null.
     */
    private List<String> listCourseOfflineName = new ArrayList<>();
    private List<ApplyHistory> listApplyHistory = new ArrayList<>();

    @Inject
    StudyPresenter(DataRepository dataRepositroy, StudyContract.View view) {
        mDataRepositroy = dataRepositroy;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // The view receives its presenter here, during construction, before it uses it.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear cancels and drops every held subscription but leaves the composite usable for
        // later adds.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData(final boolean isReflash) {
        // Cancels whatever load is running, including a chained one, before this one starts.
        unsubscribe();
        // The list is cleared before the request, so a failed load leaves it empty and the view
        // shows it as empty.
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
                        translate(studyQualifictionList);
                        mView.showOnLineContent();
                        // Only the first load goes on to the courses and the history; refreshes
                        // stop here.
                        if (!isReflash) {
                            getAppliableCourses(true);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        mView.showMessage(ex.message);
                        mView.showOnLineContent();
                        // On failure the chain continues whatever the value of isReflash, so the
                        // offline pane still gets loaded.
                        getAppliableCourses(true);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getAppliableCourses(final boolean getHistory) {
        unsubscribe();
        // Both lists are cleared together so the name list is rebuilt from scratch with exactly
        // one placeholder.
        listCourseOffline.clear();
        listCourseOfflineName.clear();
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy.getAppliableCourses()
                .map(new ServerResponseFunc<List<CourseOffline>>())
                .onErrorResumeNext(new HttpResponseFunc<List<CourseOffline>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<CourseOffline>>() {
                    @Override
                    public void onNext(List<CourseOffline> courseOfflineList) {
                        super.onNext(courseOfflineList);
                        mView.hideProgressDialog();
                        // A failure while copying or building names, such as a null course list,
                        // is logged and skipped so that the history step below still runs.
                        try {
                            listCourseOffline.addAll(courseOfflineList);
                            getlistCourseOfflineName(listCourseOffline);
                            mView.showAppliableCourses();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // getHistory is true only when called from the chain in prepareInitData;
                        // the fragment's offline-tab switch passes false.
                        if (getHistory) {
                            getApplyhistory();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ex.printStackTrace();
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                        if (getHistory) {
                            getApplyhistory();
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void getApplyhistory() {
        unsubscribe();
        listApplyHistory.clear();
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy.getApplyhistory(mDataRepositroy.getUser().getUser().getUser_uuid())
                .map(new ServerResponseFunc<List<ApplyHistory>>())
                .onErrorResumeNext(new HttpResponseFunc<List<ApplyHistory>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<ApplyHistory>>() {
                    @Override
                    public void onNext(List<ApplyHistory> applyHistoryList) {
                        super.onNext(applyHistoryList);
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        listApplyHistory.addAll(applyHistoryList);
                        mView.showApplyhistory();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showRefreshCompleted();
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void offlineApply(String courseUUID, int version) {
        unsubscribe();
        mView.showProgressDialog();
        String applierUUID = mDataRepositroy.getUser().getUser().getUser_uuid();
        Subscription subscription = mDataRepositroy.offlineApply(applierUUID, courseUUID, version)
                .map(new ServerResponseFunc<BaseResult>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.hideProgressDialog();
                        mView.showMessage(R.string.join_success);
                        // Reloads the history so the new application appears in the offline pane's
                        // list.
                        getApplyhistory();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public List<TransLateStudyQualifiction> transLateStudyQualifictionData() {
        return listTransLateStudyQualifiction;
    }

    @Override
    public List<CourseOffline> courseOfflineData() {
        return listCourseOffline;
    }

    @Override
    public List<ApplyHistory> applyHistoryData() {
        return listApplyHistory;
    }

    @Override
    public List<String> courseOfflineNameData() {
        return listCourseOfflineName;
    }

    /**
     * Groups qualifications by study type. It collects each item's type, removes duplicates while
     * keeping first-seen order, applies sort, then builds one group per type holding that type's
     * items in input order. For example, types [1, 0, 1, 2] dedupe to [1, 0, 2], and sort swaps
     * them to [0, 1, 2], giving three groups with the two type-1 items together. Groups are
     * appended to listTransLateStudyQualifiction, which prepareInitData clears first.
     */
    public void translate(List<StudyQualifiction> listStudyQualifiction) {
        List<Integer> typeList = new ArrayList<>();
        for (int i = 0; i < listStudyQualifiction.size(); i++) {
            typeList.add(listStudyQualifiction.get(i).getStudyType());
        }
        Set set = new LinkedHashSet();
        set.addAll(typeList);
        typeList.clear();
        typeList.addAll(set);

        sort(typeList);

        for (int i = 0; i < typeList.size(); i++) {
            TransLateStudyQualifiction transLateStudyQualifiction = new TransLateStudyQualifiction();
            transLateStudyQualifiction.setType(typeList.get(i));
            List<StudyQualifiction> list = new ArrayList<>();
            for (int j = 0; j < listStudyQualifiction.size(); j++) {
                if (listStudyQualifiction.get(j).getStudyType() == typeList.get(i)) {
                    list.add(listStudyQualifiction.get(j));
                }
            }
            transLateStudyQualifiction.setList(list);
            listTransLateStudyQualifiction.add(transLateStudyQualifiction);
        }

    }


    /**
     * Adds a placeholder prompt as the first name, then the non-null name of each non-null course.
     * Position 0 is therefore the placeholder, and later positions shift whenever a course is
     * skipped.
     */
    public void getlistCourseOfflineName(List<CourseOffline> listCourseOffline) {
        listCourseOfflineName.add("请选择要参加的培训");
        for (int i = 0; i < listCourseOffline.size(); i++) {
            if (listCourseOffline.get(i) != null && listCourseOffline.get(i).getName() != null) {
                listCourseOfflineName.add(listCourseOffline.get(i).getName());
            }
        }
    }

    /**
     * Moves type 0 ahead of type 1 by swapping their positions when 0 comes later; other values
     * stay put. Both index variables default to 0, so a missing type counts as position 0. For
     * example, [2, 0] has no 1, so the 0 at index 1 is swapped with index 0, giving [0, 2]; [2, 1]
     * has no 0 and is left as it is. Lists of size 0 or 1 are not touched.
     */
    private void sort(List<Integer> typeList) {
        int haveIndex = 0;
        int noHaveIndex = 0;
        if (typeList.size() > 1) {
            Integer array[] = typeList.toArray(new Integer[typeList.size()]);
            for (int i = 0; i < array.length; i++) {
                // After deduplication each value occurs at most once, so these record the single
                // positions of 0 and 1.
                if (array[i] == 0) {
                    haveIndex = i;
                }
                if (array[i] == 1) {
                    noHaveIndex = i;
                }
            }
            if (haveIndex > noHaveIndex) {
                Integer temp = array[noHaveIndex];
                array[noHaveIndex] = array[haveIndex];
                array[haveIndex] = temp;
            }

            typeList.clear();
            // Arrays.asList wraps the array, and addAll copies its items back into the caller's
            // list, so translate sees the new order.
            typeList.addAll(Arrays.asList(array));
        }
    }
}
