/*
 * Pairs the search result view with its presenter. The presenter runs a filtered member query and
 * exposes the result list through getData. The view shows or hides loading, ends a pull refresh,
 * shows messages and redraws the list through showContent.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.StoreUsers;

import java.util.List;

public interface SearchResultContract {

    interface View extends BaseView<Presenter> {

        void showMessage(String msg);

        void showMessage(int msgId);

        void showProgressDialog();

        void hideProgressDialog();

        void showRefreshCompleted();

        void showContent();
    }

    interface Presenter extends BasePresenter {

        void prepareInitData();

        void getQualifictions(String orgCode, String userName,String phone);

        List<StoreUsers> getData();
    }
}
