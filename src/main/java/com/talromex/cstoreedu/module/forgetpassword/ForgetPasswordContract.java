/*
 * Pairs the view and presenter interfaces of password recovery: the presenter sends a check code,
 * verifies mobile and code, then sets a new password, reporting through the view's dialog, message
 * and navigation calls.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;

/**
 * 忘记密码
 *
 */

public interface ForgetPasswordContract {
    interface View extends BaseView<Presenter> {

        void showMessage(String message);

        void showMessage(int resId);

        void showProgressDialog();

        void hideProgressDialog();

        void finish();

        void showNextView();

    }

    interface Presenter extends BasePresenter {

        void prepareInitData();

        void sendCheckCode(String mobile);

        void retrievePassword(String mobile, String checkCode);

        void forgetPassword(String password);
    }
}
