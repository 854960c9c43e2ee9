/*
 * Holds the loading dialog and the latest confirm dialog in static fields, so later calls can
 * reuse, dismiss or cancel them. The show methods use isShowing and isContextRelease to decide
 * whether to build a new dialog.
 */
package com.talromex.cstoreedu.utils;

import android.app.Activity;
import android.content.Context;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;
import com.talromex.cstoreedu.widgets.dialog.LoadingDialog;

public class DialogUtils {

    private static LoadingDialog mLoadingDialog = null;
    private static ConfirmDialog confirmDialog = null;

    /**
     * 显示process dialog
     *
     * @param context
     */
    public static void showLoadingDialog(Context context, String strMessageID) {
        // A held dialog that is not showing is dropped, so only a visible one is reused, and a
        // visible one is replaced once its context is released. While one stays up, repeated calls
        // leave it as it is and do not change its message.
        if (null != mLoadingDialog && !mLoadingDialog.isShowing()) {
            mLoadingDialog = null;
        }
        if (null == mLoadingDialog || mLoadingDialog.isContextRelease()) {
            mLoadingDialog = new LoadingDialog(context, R.layout.dialog_loading, strMessageID, null, false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public static void showLoadingDialog(Context context) {
        if (null != mLoadingDialog && !mLoadingDialog.isShowing()) {
            mLoadingDialog = null;
        }
        if (null == mLoadingDialog || mLoadingDialog.isContextRelease()) {
            mLoadingDialog = new LoadingDialog(context, R.layout.dialog_loading, null, null, false);
            mLoadingDialog.setHideMessage();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭process dialog
     */
    public static void closeLoadingDialog() {
        // Does nothing when no dialog is showing. A hidden held dialog stays referenced until the
        // next show drops it.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public static void showConfirmDialog(Activity context, ConfirmDialog.onYesOnclickListener yesOnclickListener, ConfirmDialog.onNoOnclickListener noOnclickListener, String title, String message) {
        if (null != confirmDialog && !confirmDialog.isShowing()) {
            confirmDialog = null;
        }
        // Builds a new confirm dialog on each call and shows it before the buttons are set. A null
        // listener hides its button instead of wiring it.
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage(message);
        confirmDialog.setTitle(title);
        confirmDialog.show();


        if (yesOnclickListener == null) {
            confirmDialog.hideConfirmButton();
        } else {
            confirmDialog.setYesOnclickListener("确定", yesOnclickListener);
        }
        if (noOnclickListener == null) {
            confirmDialog.hideCancelButton();
        } else {
            confirmDialog.setNoOnclickListener("取消", noOnclickListener);
        }

    }

    /**
     * Acts only on the most recently built confirm dialog.
     */
    public static void cancel() {
        if (confirmDialog != null) {
            confirmDialog.cancel();
        }
    }

}
