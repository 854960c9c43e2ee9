/*
 * Pairs the study screen's view, which shows messages, a progress dialog and a StudyCourseResult,
 * with its presenter, which prepares initial data and loads study data for a course id.
 */
package com.talromex.cstoreedu.module.dostudy;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.data.remote.bean.result.StudyCourseResult;

public interface DoStudyContract {

    interface View extends BaseView<Presenter> {

        void showMessage(String message);

        void showMessage(int messageResId);

        void showProgressDialog();

        void hideProgressDialog();

        void showContent(StudyCourseResult content);

    }

    interface Presenter extends BasePresenter {
        public void prepareInitData();

        public void getStudyData(String courseId);

    }
}
