package com.talromex.cstoreedu.module.main.home;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.StudyQualifiction;

import java.util.List;

/**
 * Contract between the home tab and its presenter. The view reads the qualification list through
 * the presenter and redraws when told to.
 */
public interface HomeContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();
        void hideProgressDialog();
        void showMessage(String msg);
        void showMessage(int msgId);

        /**
         * Redraws the qualification rows from qualifictionData(), or the empty view if there are
         * none.
         */
        void showQualifictions();

        /**
         * count is the number of unread messages as the server sends it.
         */
        void showUnReadCount(String count);

        void showRefreshCompleted();
    }

    interface Presenter extends BasePresenter {

        /**
         * Loads the user's qualifications, then the unread message count.
         */
        void prepareInitData();

        void getUnReadTask();

        /**
         * Returns the presenter's own list instance, which the adapter keeps. It is only cleared
         * and refilled, never replaced.
         */
        List<StudyQualifiction> qualifictionData();
    }
}
