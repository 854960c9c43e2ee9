/*
 * Presenter for a person's search-detail screen: it fetches a user's courses for a qualification,
 * groups them by sort category for a tree view, and can disable that user. Each request goes
 * through the repository, is mapped and error-translated by the shared response functions, runs on
 * the IO scheduler and reports on the main thread, with the progress dialog shown before it starts
 * and hidden on both success and error. Both requests first clear the shared subscription set, so
 * starting one cancels any that is still running. courseList and translateCourseList are reset by
 * prepareInitData and filled only on success; getData hands out translateCourseList itself.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.EventReflashPersonSearchResult;
import com.talromex.cstoreedu.model.SortCategory;
import com.talromex.cstoreedu.model.TranslateCourse;
import com.talromex.cstoreedu.model.User;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchDetailPresenter implements SearchDetailContract.Presenter {
    private DataRepository mDataRepositroy;
    private final SearchDetailContract.View mView;
    /**
     * Holds the in-flight requests; clear() cancels them but, unlike unsubscribe(), leaves the set
     * able to accept new ones.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Raw courses from the last successful load; translate groups the entries of this list.
     */
    List<Course> courseList = new ArrayList<>();
    /**
     * Grouped result shown in the tree; getData returns this same list object, so later clears and
     * appends are visible to its holder.
     */
    List<TranslateCourse> translateCourseList = new ArrayList<>();

    @Inject
    SearchDetailPresenter(DataRepository dataRepositroy, SearchDetailContract.View mView) {
        this.mDataRepositroy = dataRepositroy;
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
        // Registers this presenter with the view as soon as it is built, so the view can call back
        // without further wiring.
        this.mView.setPresenter(this);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Cancels every pending request; called at the start of each load so responses from an
        // earlier call cannot reach the view.
        mSubscriptions.clear();

    }

    @Override
    public void prepareInitData(final String userUuid, String qualifictionuuid) {
        unsubscribe();
        // Both lists are emptied before the request because translate only appends, so a reload
        // would otherwise duplicate groups, and a failed load leaves no stale groups.
        courseList.clear();
        translateCourseList.clear();
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy
                .getCourses(userUuid, qualifictionuuid)
                .map(new ServerResponseFunc<List<Course>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<Course>>() {
                    @Override
                    public void onNext(List<Course> courses) {
                        super.onNext(courses);
                        mView.hideProgressDialog();
                        courseList.addAll(courses);
                        // Fills translateCourseList from courseList before the view is handed the
                        // grouped list.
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


    @Override
    public void disableUser(String userUuid) {
        // Also cancels a course load that is still running, since both requests share
        // mSubscriptions.
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy
                .disabledUser(userUuid)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.hideProgressDialog();
                        mView.showMessage("该人员置为离职成功");
                        // Posted on the default EventBus with the refresh flag set, for any
                        // subscriber to this event type to reload person search results.
                        EventReflashPersonSearchResult eventReflashPersonSearchResult = new EventReflashPersonSearchResult();
                        eventReflashPersonSearchResult.setReflash(true);
                        EventBus.getDefault().post(eventReflashPersonSearchResult);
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
    public User getUser() {
        return mDataRepositroy.getUser().getUser();
    }

    /**
     * Builds one TranslateCourse per distinct trimmed sort category, ordered by sort code, each
     * listing the courses of courseList whose trimmed sort name matches. Duplicates are dropped
     * through contains, that is SortCategory.equals. Example: courses a (code "2", name X), b
     * (code "1", name Y), c (code "2", name X) give categories [X/2, Y/1, X/2], deduplicated to
     * [X/2, Y/1] when equals treats the two X/2 entries as equal, sorted to [Y/1, X/2], so the
     * groups are Y:[b] then X:[a, c].
     */
    public void translate(List<Course> listCourse) {
        List<SortCategory> sortCategories = new ArrayList<>();
        for (int i = 0; i < listCourse.size(); i++) {
            SortCategory sortCategory = new SortCategory();
            sortCategory.setSortName(listCourse.get(i).getSortName().trim());
            sortCategory.setSortCode(listCourse.get(i).getSortCode().trim());
            sortCategories.add(sortCategory);

        }
        List<SortCategory> copySortCategories = new ArrayList<>();
        for (SortCategory sortCategory : sortCategories) {
            if (!copySortCategories.contains(sortCategory)) {
                copySortCategories.add(sortCategory);
            }
        }
        // Sort codes are compared as strings, so "10" sorts before "9".
        Collections.sort(copySortCategories, new Comparator<SortCategory>() {
            @Override
            public int compare(SortCategory arg1, SortCategory arg2) {
                return arg1.getSortCode().compareTo(arg2.getSortCode());
            }
        });
        for (int k = 0; k < copySortCategories.size(); k++) {
            TranslateCourse translateCourse = new TranslateCourse();
            translateCourse.setSortName(copySortCategories.get(k).getSortName());
            List<Course> list = new ArrayList<>();
            for (int j = 0; j < courseList.size(); j++) {
                // Matching is by name, not code: two categories with the same name but different
                // codes each collect every course of that name.
                if (courseList.get(j).getSortName().trim().equals(copySortCategories.get(k).getSortName())) {
                    list.add(courseList.get(j));
                }
            }
            translateCourse.setList(list);
            translateCourseList.add(translateCourse);
        }

    }
}
