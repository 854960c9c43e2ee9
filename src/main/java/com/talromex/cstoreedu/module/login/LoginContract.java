/*
 * Pairs the login screen's view and presenter: the presenter validates input and runs network
 * calls, then drives the view through these callbacks for dialogs, messages, navigation, update
 * prompts and prefilled credentials.
 */
package com.talromex.cstoreedu.module.login;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.Version;

public interface LoginContract {

  interface View extends BaseView<Presenter> {

    void showProgressDialog();

    void hideProgressDialog();

    void showMessage(String msg);

    void gotoMainActivity();

    void gotoRegisterActivity();

    void gotoForgetPasswordActivity();

    void showMessage(int msgId);

    void showUpdateDialog(Version version);

    void initView(String userName,String passWord);
  }

  interface Presenter extends BasePresenter {

    void login(String username, String password);

    void checkUpdate(String apptype);

    void prepareInitData();
    void getOption();
  }
}
