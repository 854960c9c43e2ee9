/*
 * Pairs the practice view and presenter: the presenter loads a Course and exposes it through
 * getCourse. The view renders that course either as an answerable form (showContentView) or as a
 * graded result (showContentResultView), with progress and message feedback around the load.
 */
package com.talromex.cstoreedu.module.dopractice;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.Course;

public interface DoPracticeContract {
    interface View extends BaseView< Presenter > {
        void showContentView(Course data);
        void showContentResultView(Course data);
        void showProgressDialog();
        void hideProgressDialog();
        void   showMessage(String msg);
        void   showMessage(int msgId);
    }

    interface Presenter extends BasePresenter{
        void prepareInitData();
        void getPracticeData(String uuid, String courseCheckType);
        void submitCheckResult();
        Course getCourse();
    }
}
