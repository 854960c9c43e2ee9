/*
 * Shows the login form and forwards user actions to the presenter: it fills in the version label
 * and any stored credentials when views are ready, asks for an update check once data loads, and
 * turns button clicks into login or navigation calls. The presenter drives it back through the
 * LoginContract.View callbacks for dialogs, toasts, screen changes and the update prompt.
 */
package com.talromex.cstoreedu.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Version;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.utils.DeviceUtils;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.utils.UpdateManager;

public class LoginFragment extends BaseFragment implements LoginContract.View {

  /**
   * Set only through setPresenter, which LoginPresenter's constructor calls; it must be set before
   * initalizeViews or initalizeData run, since both use it without a null check.
   */
  private LoginContract.Presenter mPresenter;

  @Bind(R.id.edt_name)
  EditText edt_name;
  @Bind(R.id.edt_password)
  EditText edt_password;
  @Bind(R.id.version)
  TextView version;

  public static LoginFragment getInstance() {
    return new LoginFragment();
  }

  @Override
  protected int getLayoutView() {
    return R.layout.fragment_login;
  }

  @Override
  protected void initalizeViews() {
    String app_version = DeviceUtils.getVersionName(CStoreEduApplication.getInstance());
    // When no version name is available, the label keeps its layout text.
    if (app_version != null) version.setText("Version  " + app_version);

    mPresenter.prepareInitData();
  }

  @Override
  protected void initalizeData() {
    mPresenter.checkUpdate("apk");
  }

  @OnClick({R.id.btn_register, R.id.forget_password, R.id.btn_login})
  void OnClick(View view) {
    switch (view.getId()) {
      case R.id.btn_login:
        // Both values are trimmed, so input made only of spaces reaches the presenter as empty and
        // is rejected there.
        mPresenter.login(
            edt_name.getText().toString().trim(), edt_password.getText().toString().trim());
        break;
      case R.id.btn_register:
        gotoRegisterActivity();
        break;
      case R.id.forget_password:
        gotoForgetPasswordActivity();
        break;
    }
  }

  @Override
  public void setPresenter(LoginContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override
  public void showProgressDialog() {
    DialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
  }

  @Override
  public void hideProgressDialog() {
    DialogUtils.closeLoadingDialog();
  }

  @Override
  public void showMessage(String msg) {
    showToast(msg);
  }

  @Override
  public void gotoMainActivity() {
    IntentStart.getInstance().startMainActivity(getActivity());
  }

  @Override
  public void gotoRegisterActivity() {
    IntentStart.getInstance().startTypeActivity(getActivity());
  }

  @Override
  public void gotoForgetPasswordActivity() {
    IntentStart.getInstance().startForgetPasswordActivity(getActivity());
  }

  @Override
  public void showMessage(int msgId) {
    showToast(msgId);
  }

  @Override
  public void showUpdateDialog(Version version) {
    new UpdateManager(getActivity(), false).displayUpdateDialog(version);
  }

  @Override
  public void initView(String userName, String passWord) {
    // Both fields are overwritten together with the stored values.
    edt_name.setText(userName);
    edt_password.setText(passWord);
  }
}
