/*
 * Loads the courses for the signed-in user and one qualification, groups them by category and
 * shows the groups in the view as a tree. prepareInitData cancels any earlier request and empties
 * both lists. It then fetches the courses and, on the main thread, fills courseList, runs
 * translate and shows translateCourseList. getData hands out that same grouped list.
 */
package com.talromex.cstoreedu.module.testdetail;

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

public class TestDetailPresenter implements TestDetailContract.Presenter {

    private final TestDetailContract.View mView;
    private DataRepository mDataRepositroy;
    private CompositeSubscription mSubscriptions;
    /**
     * translate reads courseList directly and appends to translateCourseList, so both lists must
     * be emptied before each load or the groups repeat.
     */
    List<Course> courseList = new ArrayList<Course>();
    List<TranslateCourse> translateCourseList = new ArrayList<TranslateCourse>();
    @Inject
    TestDetailPresenter(DataRepository dataRepository,
                        TestDetailContract.View view) {
        mDataRepositroy = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();

        // The presenter registers itself with the view as soon as it is built, so the view can
        // call back without further wiring.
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
        // Pending subscriptions are dropped first so that a slow earlier response cannot add its
        // courses after the lists are cleared.
        unsubscribe();
        courseList.clear();
        translateCourseList.clear();
        mView.showProgressDialog();
        // The request runs on an IO thread and results come back on the Android main thread,
        // because onNext and onError both touch the view.
        Subscription subscription = mDataRepositroy
                .getCourses(mDataRepositroy.getUser().getUser().getUser_uuid(), qualifictionuuid)
                .map(new ServerResponseFunc<List<Course>>())
                .onErrorResumeNext(new HttpResponseFunc<List<Course>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<Course>>() {
                    @Override
                    public void onNext(List<Course> courses) {
                        super.onNext(courses);
                        mView.hideProgressDialog();
                        courseList.addAll(courses);
                        // translate must run before showTreeView, since it is what fills
                        // translateCourseList.
                        translate(courseList);
                        mView.showTreeView(translateCourseList);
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
    public List<TranslateCourse> getData() {
        return translateCourseList;
    }

    /**
     * Builds one TranslateCourse per distinct category, ordered by sort code. Each holds the
     * courses whose trimmed sort name equals that category's name. Duplicates are dropped with
     * List.contains, so SortCategory.equals decides what counts as the same category.
     */
    public void translate(List<Course> listCourse) {
        List<SortCategory> sortCategories = new ArrayList<SortCategory>();
        for (int i = 0; i < listCourse.size(); i++) {
            SortCategory sortCategory = new SortCategory();
            sortCategory.setSortName(listCourse.get(i).getSortName().trim());
            sortCategory.setSortCode(listCourse.get(i).getSortCode().trim());
            sortCategories.add(sortCategory);
        }
        List<SortCategory> copySortCategories = new ArrayList<SortCategory>();
        for (SortCategory sortCategory : sortCategories) {
            if (!copySortCategories.contains(sortCategory)) {
                copySortCategories.add(sortCategory);
            }
        }

        // Sort codes compare as strings, so a code "10" sorts before "9".
        Collections.sort(copySortCategories, new Comparator<SortCategory>() {
            @Override
            public int compare(SortCategory arg1, SortCategory arg2) {
                return arg1.getSortCode().compareTo(arg2.getSortCode());
            }
        });
        for (int k = 0; k < copySortCategories.size(); k++) {
            TranslateCourse translateCourse = new TranslateCourse();
            translateCourse.setSortName(copySortCategories.get(k).getSortName());
            List<Course> list = new ArrayList<Course>();
            // Courses are matched by trimmed name only, so if two kept categories share a name,
            // each group gets every course with that name.
            for (int j = 0; j < courseList.size(); j++) {
                if (courseList.get(j).getSortName().trim()
                        .equals(copySortCategories.get(k).getSortName())) {
                    list.add(courseList.get(j));
                }
            }
            translateCourse.setList(list);
            translateCourseList.add(translateCourse);
        }
    }
}
