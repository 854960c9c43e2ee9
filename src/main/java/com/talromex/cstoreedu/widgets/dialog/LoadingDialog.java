/*
 * Inflates a caller-supplied layout into a titleless, transparent dialog and finds its message
 * TextView by a depth-first search. Callers can then hide that line or ask whether the owning
 * Activity can still host the dialog.
 */
package com.talromex.cstoreedu.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Modal loading dialog showing the given layout (a spinner and a message line). The message goes
 * into the layout's first TextView.
 */
public class LoadingDialog extends Dialog {

    private Context mContext;
    private TextView mMessageView;

    public LoadingDialog(Context context, int layoutId, String message,
                         DialogInterface.OnCancelListener cancelListener, boolean cancelable) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // With cancelable false the back key no longer cancels the dialog, and touches outside
        // never do; the cancel listener runs only on a cancel, not on a dismiss.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        if (cancelListener != null) {
            setOnCancelListener(cancelListener);
        }

        mMessageView = findFirstTextView(view);
        // A null message keeps whatever text the layout already has.
        if (mMessageView != null && message != null) {
            mMessageView.setText(message);
        }
    }

    private static TextView findFirstTextView(View view) {
        // Pre-order search: a TextView root is returned itself; otherwise the children are tried
        // in order and the first hit wins. It returns null when the layout has no TextView, and
        // then setHideMessage does nothing.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findFirstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Hides the message line, leaving only the spinner.
     */
    public void setHideMessage() {
        if (mMessageView != null) {
            mMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * True when the activity this dialog was made for is finishing or destroyed, so the dialog
     * cannot be shown any more.
     */
    public boolean isContextRelease() {
        // A context that is not an Activity reports false.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }
}
