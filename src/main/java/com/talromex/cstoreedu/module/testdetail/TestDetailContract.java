/*
 * Pairs the test-detail view and presenter. The presenter loads data for a study qualification
 * uuid and exposes it, and the view shows or hides progress, shows messages, and displays the
 * resulting TranslateCourse list as a tree.
 */
package com.talromex.cstoreedu.module.testdetail;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.TranslateCourse;

import java.util.List;

public interface TestDetailContract {
    interface View extends BaseView<TestDetailContract.Presenter> {
        /**
         * 等待对话框显示
         */
        void showProgressDialog();

        /**
         * 等待对话框隐藏
         */
        void hideProgressDialog();

        /**
         * 提示内容消息
         *
         * @param msg
         */
        void showMessage(String msg);

        /**
         * 提示内容消息
         *
         * @param msgId
         */
        void showMessage(int msgId);

        void showTreeView(List<TranslateCourse> list);
    }

    interface Presenter extends BasePresenter {
        void prepareInitData(String studyQualifictionUuid);

        List<TranslateCourse> getData();
    }
}
