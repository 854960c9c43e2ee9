/*
 * Loads the courses for the current user and a given qualification uuid, then groups them into one
 * TranslateCourse per sort category for the view's tree. prepareInitData cancels any pending
 * request, clears both lists and fetches on the io scheduler with results delivered on the main
 * thread. It then fills courseList and calls translate, which appends the groups to
 * translateCourseList. getData returns that same list object, so callers see whatever the last
 * load produced. Errors hide the progress dialog and show the exception's message.
 */
package com.talromex.cstoreedu.module.studydetail;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.SortCategory;
import com.talromex.cstoreedu.model.TranslateCourse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StudyDetailPresenter implements StudyDetailContract.Presenter {
    private DataRepository mDataRepositroy;
    private final StudyDetailContract.View mView;

    /**
     * Raw courses from the latest load; translate reads this field directly when grouping, not
     * only its parameter.
     */
    List<Course> courseList = new ArrayList<>();
    /**
     * Grouped output, appended to by translate and cleared only in prepareInitData; getData hands
     * out this instance itself.
     */
    List<TranslateCourse> translateCourseList = new ArrayList<>();
    /**
     * Holds the in-flight request so unsubscribe can cancel it; clear() unsubscribes and empties
     * the composite but leaves it usable for the next load.
     */
    private CompositeSubscription mSubscriptions;


    @Inject
    StudyDetailPresenter(DataRepository dataRepository, StudyDetailContract.View studyDetailView) {
        mDataRepositroy = dataRepository;
        mView = studyDetailView;
        mSubscriptions = new CompositeSubscription();
        // Registers itself with the view so the view can call back into this presenter.
        mView.setPresenter(this);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData(String qualifictionuuid) {

        // Cancels an earlier request before the lists are cleared, so its late result cannot
        // append into the fresh lists.
        unsubscribe();
        courseList.clear();
        translateCourseList.clear();

        mView.showProgressDialog();
        // The user uuid comes from the user stored in the repository; failures are routed to the
        // onError override below as ApiException, and because results arrive on the main thread
        // the callbacks can touch the view directly.
        Subscription subscription = mDataRepositroy.getCourses(mDataRepositroy.getUser().getUser().getUser_uuid(), qualifictionuuid)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<Course>>() {
                    @Override
                    public void onNext(List<Course> courses) {
                        super.onNext(courses);
                        mView.hideProgressDialog();

                        // translate appends rather than replaces, so a correct tree relies on
                        // prepareInitData having cleared both lists first.
                        courseList.addAll(courses);
                        translate(courseList);

                        mView.showTreeView(translateCourseList);

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ex.printStackTrace();
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                    }
                });

        mSubscriptions.add(subscription);

    }

    @Override
    public List<TranslateCourse> getData() {
        return translateCourseList;
    }

    //自己的排序方式
    public void translate(List<Course> listCourse) {
        // Builds one SortCategory per course from its trimmed name and code, so trailing spaces
        // cannot split a category.
        List<SortCategory> sortCategories = new ArrayList<>();
        for (int i = 0; i < listCourse.size(); i++) {
            SortCategory sortCategory = new SortCategory();
            sortCategory.setSortName(listCourse.get(i).getSortName().trim());
            sortCategory.setSortCode(listCourse.get(i).getSortCode().trim());
            sortCategories.add(sortCategory);
        }
        // Keeps the first occurrence of each category that SortCategory.equals treats as equal,
        // preserving arrival order before sorting.
        List<SortCategory> copySortCategories = new ArrayList<>();

        for (SortCategory sortCategory : sortCategories) {
            if (!copySortCategories.contains(sortCategory)){
                copySortCategories.add(sortCategory);
            }
        }

        //对sortcode排序
        Collections.sort(copySortCategories, new Comparator<SortCategory>() {
            @Override
            public int compare(SortCategory arg1, SortCategory arg2) {
                // Plain String ordering, so code "10" sorts before "2".
                return arg1.getSortCode().compareTo(arg2.getSortCode());
            }
        });

        // For each sorted category, gathers the courses whose trimmed sort name matches it. For
        // example, courses A("Safety ", "02"), B("Food", "01") and C("Safety", "02") give Food[B]
        // then Safety[A, C], provided equals merges the two Safety entries.
        for (int k = 0; k < copySortCategories.size(); k++) {
            TranslateCourse translateCourse = new TranslateCourse();
            translateCourse.setSortName(copySortCategories.get(k).getSortName());
            List<Course> list = new ArrayList<>();
            for (int j = 0; j < courseList.size(); j++) {
                if (courseList.get(j).getSortName().trim().equals(copySortCategories.get(k).getSortName())) {
                    list.add(courseList.get(j));
                }
            }
            translateCourse.setList(list);
            translateCourseList.add(translateCourse);

        }

    }

}
