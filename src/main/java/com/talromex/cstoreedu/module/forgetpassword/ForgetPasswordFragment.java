/*
 * Once initalizeViews runs, it looks up the two step layouts, the four text fields and the three
 * buttons by id. Each button tap goes through onClick, which checks the input locally and then
 * calls the presenter. The presenter acts on the screen through the View methods: toasts, the
 * loading dialog, showNextView to move to step two, and finish to close the host activity. A
 * presenter must be set before initalizeViews runs, because it calls prepareInitData right away.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.utils.DialogUtils;

/**
 * 忘记密码视图. Step one takes the mobile number and the check code sent to it; once the presenter
 * has verified them, step two takes the new password twice.
 */
public class ForgetPasswordFragment extends BaseFragment implements ForgetPasswordContract.View,
        View.OnClickListener {

    /**
     * Null until setPresenter runs. initalizeViews and onClick use it without a check.
     */
    private ForgetPasswordContract.Presenter mPresenter;

    LinearLayout layout_step_one;
    LinearLayout layout_step_two;
    EditText mobile_edittext;
    EditText check_code_edittext;
    EditText new_password_edittext;
    EditText copy_new_password_edittext;

    public static ForgetPasswordFragment getInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // getView() is non-null only after onCreateView has returned, so this method depends on
        // running after that.
        View view = getView();
        layout_step_one = (LinearLayout) view.findViewById(R.id.layout_step_one);
        layout_step_two = (LinearLayout) view.findViewById(R.id.layout_step_two);
        mobile_edittext = (EditText) view.findViewById(R.id.mobile_edittext);
        check_code_edittext = (EditText) view.findViewById(R.id.check_code_edittext);
        new_password_edittext = (EditText) view.findViewById(R.id.new_password_edittext);
        copy_new_password_edittext = (EditText) view.findViewById(R.id.copy_new_password_edittext);
        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.send_check_code).setOnClickListener(this);
        view.findViewById(R.id.next_step).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        // Always starts on step one.
        layout_step_one.setVisibility(View.VISIBLE);
        layout_step_two.setVisibility(View.GONE);
        // mPresenter is set by the presenter's constructor during injection.
        mPresenter.prepareInitData();
    }

    @Override
    public void setPresenter(ForgetPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(int resId) {
        showToast(resId);
    }

    @Override
    public void showProgressDialog() {
        // The dialog is opened on the host activity. hideProgressDialog closes it through
        // DialogUtils without passing the activity.
        DialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void finish() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Switches to step two after the mobile number and check code were accepted.
     */
    @Override
    public void showNextView() {
        // Only visibility changes, so the number and code typed in step one stay in their fields.
        layout_step_one.setVisibility(View.GONE);
        layout_step_two.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each case checks its own fields and stops at the first empty or mismatched one.
        String mobile = mobile_edittext.getText().toString().trim();
        switch (v.getId()) {
            case R.id.send_check_code:
                if (mobile.isEmpty()) {
                    showMessage(R.string.mobile_not_null);
                    break;
                }
                // Only emptiness is checked here, not the format of the number.
                mPresenter.sendCheckCode(mobile);
                break;
            case R.id.next_step:
                String checkCode = check_code_edittext.getText().toString().trim();
                if (mobile.isEmpty()) {
                    showMessage(R.string.mobile_not_null);
                    break;
                }
                if (checkCode.isEmpty()) {
                    showMessage(R.string.check_code_not_null);
                    break;
                }
                // The screen does not move to step two here. That happens only when showNextView
                // is called.
                mPresenter.retrievePassword(mobile, checkCode);
                break;
            case R.id.confirm:
                String password = new_password_edittext.getText().toString().trim();
                String copyPassword = copy_new_password_edittext.getText().toString().trim();
                // Trimmed values are compared, so "abc " and "abc" count as a match, and the
                // trimmed text is what the presenter receives.
                if (password.isEmpty() || copyPassword.isEmpty()) {
                    showMessage(R.string.new_password_not_null);
                    break;
                }
                if (!password.equals(copyPassword)) {
                    showMessage(R.string.password_not_equals);
                    break;
                }
                // Only the new password is passed. The mobile number and check code are not sent
                // with it.
                mPresenter.forgetPassword(password);
                break;
            // Taps from any other view are ignored.
            default:
                break;
        }
    }
}
