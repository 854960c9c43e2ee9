/*
 * Defines the two-way contract between the qualification list screen and its presenter. The view
 * shows or hides loading, messages and the list, and the presenter loads data and exposes the
 * grouped list that the view renders.
 */
package com.talromex.cstoreedu.module.main.test;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.TransLateStudyQualifiction;

import java.util.List;

public interface TestContract{

    interface View extends BaseView<Presenter>{
        void showProgressDialog();
        void hideProgressDialog();
        void showMessage(String msg);
        void showMessage(int msgId);
        //插入内容
        void showOnLineContent();
        void showRefreshCompleted();
    }

    interface Presenter extends BasePresenter{
        void prepareInitData();
        List<TransLateStudyQualifiction> transLateStudyQualifictionData();

    }
}
