/*
 * Pairs the view and presenter roles of the search-detail screen. The presenter loads data for a
 * user and qualification uuid, marks a user disabled, and exposes the loaded course list and the
 * current user. The view shows loading, messages and the course tree.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.TranslateCourse;
import com.talromex.cstoreedu.model.User;

import java.util.List;

/**
 * 查询 -- 查询详情界面
 */

public interface SearchDetailContract {

    interface View extends BaseView<Presenter>
    {
        void showProgressDialog();
        void hideProgressDialog();
        void showMessage(String msg);
        void showMessage(int msg);
        void showTreeView(List<TranslateCourse> lists);


    }

    interface Presenter extends BasePresenter
    {
        void prepareInitData(String userUuid , String qualifictionUuid);
        void disableUser(String userUuid);
        List<TranslateCourse> getData();
        User getUser();


    }
}
