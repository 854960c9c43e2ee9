/*
 * Pairs the study detail view with its presenter. The presenter loads data for a study uuid
 * through prepareInitData, and the view shows progress, messages and the resulting TranslateCourse
 * list as a tree.
 */
package com.talromex.cstoreedu.module.studydetail;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.TranslateCourse;

import java.util.List;

public interface StudyDetailContract {

    interface View extends BaseView<Presenter>{

        void showProgressDialog() ;

        void hideProgressDialog() ;

        void showMessage(String msg) ;

        void showMessage(int msgId) ;

        void showTreeView( List<TranslateCourse> translateCourseList) ;
    }

    interface Presenter extends BasePresenter {

        void prepareInitData(String studyUuid) ;

        List<TranslateCourse> getData();
    }
}
