/*
 * Renders the change-password form inside a pull-to-zoom scroll view, checks the three inputs
 * locally and, after the user confirms, passes the old and new password to the presenter. The
 * presenter arrives through setPresenter, which must happen before initalizeViews because that
 * method ends by calling prepareData. The remaining View methods let the presenter show a loading
 * dialog, toasts and user details, close the activity or open the login screen.
 */
package com.talromex.cstoreedu.module.changepassword;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;

public class PasswordFragment extends BaseFragment implements PasswordContract.View, View.OnClickListener {

    private PasswordContract.Presenter mPresenter;
    EditText old_password_et;
    EditText new_password_et1;
    EditText new_password_et2;
    TextView userName;
    TextView userCode;

    public static PasswordFragment getInstance() {
        return new PasswordFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_password;
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // The scroll view is looked up in the activity's layout, not the fragment's. Its header,
        // zoom and content views must be set before the form fields can be found under its pull
        // root view.
        PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) getActivity().findViewById(R.id.scroll_view);
        loadViewForPullToZoomScrollView(scrollView);
        setPullToZoomViewLayoutParams(scrollView);
        scrollView.getPullRootView().findViewById(R.id.password_ok).setOnClickListener(this);
        old_password_et = (EditText) (scrollView.getPullRootView().findViewById(R.id.old_password_et));
        new_password_et1 = (EditText)(scrollView.getPullRootView().findViewById(R.id.new_password_et1));
        new_password_et2 = (EditText)(scrollView.getPullRootView().findViewById(R.id.new_password_et2));
        mPresenter.prepareData();
    }

    private void loadViewForPullToZoomScrollView(PullToZoomScrollViewEx scrollView) {
        // The head view is inflated without a parent, and its two labels are kept in userName and
        // userCode so that showUserInformation can fill them later.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_head_view, null);
        userName = (TextView)headView.findViewById(R.id.user_name);
        userCode = (TextView)headView.findViewById(R.id.user_code);

        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_head_zoom_view, null);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.changepassword_content_view, null);
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
    }

    private void setPullToZoomViewLayoutParams(PullToZoomScrollViewEx scrollView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenHeight = displayMetrics.heightPixels;
        int mScreenWidth = displayMetrics.widthPixels;
        // The header height is seven sixteenths of the screen width, computed in floating point
        // and then truncated. A 1080-pixel-wide screen gives 1080 / 16 = 67.5, times 7 = 472.5, so
        // the header is 472 pixels high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (7.0F * (mScreenWidth / 16.0F)));
        scrollView.setHeaderLayoutParams(layoutParams);
    }


    @Override
    public void setPresenter(PasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        DialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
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
    public void showMessage(int msgId) {
        showToast(msgId);
    }

    @Override
    public void goBack() {
        getActivity().finish();
    }

    @Override
    public void gotoLoginActivity() {
        IntentStart.getInstance().startLoginActivity(getActivity());
    }

    @Override
    public void showUserInformation(String user_name,String user_code) {
        // An empty or null value leaves the current label text in place instead of clearing it.
        if(!TextUtils.isEmpty(user_name)){
            userName.setText(user_name);
        }
        if(!TextUtils.isEmpty(user_code)){
            userCode.setText(user_code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_ok:
                // The checks run in order and stop at the first failure, each showing one message:
                // empty old password, then either new field empty, then the two new entries
                // differing. For example, old "a" with new entries "b" and "c" passes the first
                // two checks and stops at the mismatch.
                final String oldPassword = old_password_et.getText().toString();
                final String newPassword1 = new_password_et1.getText().toString();
                String newPassword2 = new_password_et2.getText().toString();
                if(oldPassword.isEmpty()){
                    showMessage(R.string.old_password_not_null);
                    break;
                }
                if(newPassword1.isEmpty()||newPassword2.isEmpty()){
                    showMessage(R.string.new_password_not_null);
                    break;
                }
                if(!newPassword1.equals(newPassword2)){
                    showMessage(R.string.password_not_equals);
                    break;
                }
                // Nothing is sent until the user accepts the confirmation dialog. The two new
                // entries are already known to match, so only the first one is passed on.
                String message = "确定修改密码吗?";
                ConfirmDialog.onYesOnclickListener confirmListener = new ConfirmDialog.onYesOnclickListener(){
                    @Override
                    public void onYesClick() {
                        mPresenter.changePassword(oldPassword,newPassword1);
                    }
                };
                // Declining calls DialogUtils.cancel and sends nothing.
                ConfirmDialog.onNoOnclickListener cancelListener = new ConfirmDialog.onNoOnclickListener(){
                    @Override
                    public void onNoClick() {
                        DialogUtils.cancel();
                    }
                };
                DialogUtils.showConfirmDialog(getActivity(), confirmListener,cancelListener, "提示", message);
                break;

        }
    }
}
