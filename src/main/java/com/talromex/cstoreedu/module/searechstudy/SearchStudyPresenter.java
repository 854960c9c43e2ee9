/*
 * Runs course searches for the current user and reshapes the results for the view. search cancels
 * any earlier request, clears both lists and shows progress. It then subscribes to the repository
 * query on the io scheduler, with results delivered on the main thread. On success the raw results
 * are stored, grouped by translate and sent to showTreeView. On error the message is shown and the
 * cleared list is passed on, which the view renders as its empty state.
 */
package com.talromex.cstoreedu.module.searechstudy;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.result.QueryCoursesResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.TranslateCourse;
import com.talromex.cstoreedu.model.TranslateQueryCoursesResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchStudyPresenter implements SearchStudyContract.Presenter {

    private DataRepository mDataRepositroy;
    private final SearchStudyContract.View mView;
    private CompositeSubscription mSubscriptions;

    /**
     * Raw results of the current search; cleared at the start of each search.
     */
    private List<QueryCoursesResult> queryCoursesList = new ArrayList<>();
    /**
     * Grouped output of translate, read by the view. translate only appends, so this list must be
     * cleared before each run.
     */
    private List<TranslateQueryCoursesResult> translateQueryCoursesResultList = new ArrayList<>();

    @Inject
    SearchStudyPresenter(DataRepository dataRepository, SearchStudyContract.View view) {
        mDataRepositroy = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registering here gives the view its presenter as soon as injection constructs this
        // object.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // CompositeSubscription.clear unsubscribes the held requests but keeps the container
        // usable, so later searches can still add to it.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void search(String key) {
        // Cancelling first keeps a slower earlier request from appending its results into the
        // lists being rebuilt.
        unsubscribe();
        queryCoursesList.clear();
        translateQueryCoursesResultList.clear();

        mView.showProgressDialog();
        // The user uuid is read from the repository's stored user each time a search starts.
        Subscription subscription = mDataRepositroy.queryCourses(mDataRepositroy.getUser().getUser().getUser_uuid(),key)
                .map(new ServerResponseFunc<List<QueryCoursesResult>>())
                .onErrorResumeNext(new HttpResponseFunc<List<QueryCoursesResult>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<QueryCoursesResult>>() {
                    @Override
                    public void onNext(List<QueryCoursesResult> queryCoursesResultList) {
                        super.onNext(queryCoursesResultList);

                        mView.hideProgressDialog();
                        // The list was cleared in search, so it holds only this response when
                        // translate runs.
                        queryCoursesList.addAll(queryCoursesResultList);

                        translate(queryCoursesList);

                        mView.showTreeView(translateQueryCoursesResultList);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);

                        // The list was cleared in search and is filled only in onNext, so this
                        // normally makes the view fall back to its empty state.
                        mView.showTreeView(translateQueryCoursesResultList);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Groups each raw result's courses by trimmed sort name, in the order the names first appear.
     * Example: sort names "A ", "B", "A" trim to A, B, A. The LinkedHashSet reduces them to A then
     * B, and the inner loop puts courses 0 and 2 under A and course 1 under B. Each distinct name
     * is compared against every course, so the cost grows with names times courses.
     */
    public void translate(List<QueryCoursesResult> queryCoursesList){

        for (int h=0;h< queryCoursesList.size();h++){

            TranslateQueryCoursesResult translateQueryCoursesResult = new TranslateQueryCoursesResult();
            // The top-level node carries the qualification uuid, name and study type of the raw
            // result.
            translateQueryCoursesResult.setUuid(queryCoursesList.get(h).getQualiUuid());
            translateQueryCoursesResult.setName(queryCoursesList.get(h).getQualiName());
            translateQueryCoursesResult.setStudyType(queryCoursesList.get(h).getStudyType());

            List<String> stringList = new ArrayList<>();
            for (int i=0;i<queryCoursesList.get(h).getRsCourses().size();i++){
                stringList.add(queryCoursesList.get(h).getRsCourses().get(i).getSortName().trim());
            }

            //去除重复的值
            Set set = new LinkedHashSet();
            set.addAll(stringList);
            stringList.clear();
            stringList.addAll(set);

            List<TranslateCourse> translateCourseList = new ArrayList<>();
            for (int k=0;k<stringList.size();k++){

                TranslateCourse translateCourse = new TranslateCourse();
                translateCourse.setSortName(stringList.get(k));

                List<Course> list = new ArrayList<>();
                for (int j=0;j<queryCoursesList.get(h).getRsCourses().size();j++){

                    if (queryCoursesList.get(h).getRsCourses().get(j).getSortName().trim().equals(stringList.get(k))){

                        list.add(queryCoursesList.get(h).getRsCourses().get(j));
                    }
                }
                translateCourse.setList(list);
                translateCourseList.add(translateCourse);
            }
            translateQueryCoursesResult.setTranslateCourses(translateCourseList);

            translateQueryCoursesResultList.add(translateQueryCoursesResult);
        }
    }
}
