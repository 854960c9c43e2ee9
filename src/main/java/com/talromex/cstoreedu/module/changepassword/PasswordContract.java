/*
 * Pairs the view and presenter of the change-password screen. The view shows progress, messages
 * and user details and navigates away, while the presenter loads user data and submits a password
 * change.
 */
package com.talromex.cstoreedu.module.changepassword;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;

public interface PasswordContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();
        void hideProgressDialog();
        void showMessage(String msg);
        void showMessage(int msgId);
        void goBack();
        void gotoLoginActivity();
        void showUserInformation(String user_name,String user_code);
    }

    interface Presenter extends BasePresenter {
        void prepareData();
        void changePassword(String oldPassword, String newPassword);
    }
}
