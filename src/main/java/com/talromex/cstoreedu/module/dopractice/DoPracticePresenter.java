/*
 * Loads a practice course for the fragment and keeps it as the shared state that the fragment
 * grades. getPracticeData cancels earlier requests, shows progress and fetches the course on the
 * IO scheduler. Back on the main thread, it stores the course and asks the view to render it, or
 * to show the error message. submitCheckResult and getCourse only work on that stored course, so
 * they see null until a load has succeeded.
 */
package com.talromex.cstoreedu.module.dopractice;

import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.Course;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DoPracticePresenter implements DoPracticeContract.Presenter {

    private DataRepository mDataRepositroy;

    private final DoPracticeContract.View                mView;

    private CompositeSubscription mSubscriptions;

    private Course  scourse;

    @Inject
    DoPracticePresenter (DataRepository dataRepository ,DoPracticeContract.View view){
           mDataRepositroy = dataRepository;
           mView = view;
           mSubscriptions = new CompositeSubscription();
           // Registering with the view here is what gives the fragment its presenter, so the view
           // must already exist when the presenter is created.
           mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes the held requests but leaves the composite usable for later adds,
        // unlike unsubscribe on the composite itself.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void getPracticeData(String checkUuid, String type) {
        // Dropping the previous subscription first means a practice-again tap during a pending
        // load cancels that load, so two responses never race.
        unsubscribe();
        mView.showProgressDialog();
        Subscription  sbscription = mDataRepositroy.getCheckCourse(checkUuid,type)
               .map(new ServerResponseFunc<Course>())
               .onErrorResumeNext(new HttpResponseFunc<Course>())
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new RxSubscriber<Course>() {
                   @Override
                   public void onNext(Course course) {
                       super.onNext(course);
                       mView.hideProgressDialog();
                       // The course is stored before rendering so that getCourse already returns
                       // it while the view handles it.
                       scourse = course;
                       mView.showContentView(course);
                   }

                   @Override
                   protected void onError(ApiException ex) {
                       super.onError(ex);
                       mView.hideProgressDialog();
                       mView.showMessage(ex.message);
                   }
               });
        mSubscriptions.add(sbscription);
    }

    @Override
    public void submitCheckResult(){
        // No request is made; the course, carrying the checkGrade set by the fragment, is shown
        // again in result form.
        mView.showContentResultView(scourse);
    }

    @Override
    public Course   getCourse(){
        return scourse;
    }

}
