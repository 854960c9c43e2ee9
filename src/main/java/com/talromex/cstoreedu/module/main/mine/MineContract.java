/*
 * Declares the view and presenter pair for the Mine screen. The presenter loads the user, logs out
 * and checks for updates. It answers through View calls such as showUserInformation,
 * showUpdateDialog or gotoLoginActivity, and the view shows dialogs, messages and navigation.
 */
package com.talromex.cstoreedu.module.main.mine;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.Version;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface MineContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void gotoChangePassword();

        void hideProgressDialog();

        void showMessage(String msg);

        void showMessage(int msgId);

        void showDialog(String mess);

        void showUserInformation(String user_name,String user_code);

        void gotoLoginActivity();

        void gotoPersonSearch();

        void showUpdateDialog(Version version);
    }

    interface Presenter extends BasePresenter {
        void prepareInitData();

        void logout();

        void checkUpdate(String apptype);

        void  clearCache();
    }
}
