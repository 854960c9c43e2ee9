/*
 * Defines the two sides of the study screen. The view shows dialogs, messages and three lists. The
 * presenter loads qualifications, offline courses and apply history, and it exposes the lists it
 * fills so the view can bind its adapters to them.
 */
package com.talromex.cstoreedu.module.main.study;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.ApplyHistory;
import com.talromex.cstoreedu.model.CourseOffline;
import com.talromex.cstoreedu.model.TransLateStudyQualifiction;

import java.util.List;

public interface StudyContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();
        void hideProgressDialog();
        void showMessage(String msg);
        void showMessage(int msgId);

        void showOnLineContent();

        void showAppliableCourses();

        void showApplyhistory();

        void showRefreshCompleted();
    }

    interface Presenter extends BasePresenter {

        /**
         * When isReflash is true, only the qualification list is reloaded; when it is false,
         * StudyPresenter goes on to load the courses and the history as well.
         */
        void prepareInitData(boolean isReflash);

        void getAppliableCourses(boolean getHistory);

        void getApplyhistory();

        void offlineApply(String courseUUID, int version);

        List<TransLateStudyQualifiction> transLateStudyQualifictionData();

        List<CourseOffline> courseOfflineData();

        List<ApplyHistory> applyHistoryData();

        List<String> courseOfflineNameData();

    }
}
