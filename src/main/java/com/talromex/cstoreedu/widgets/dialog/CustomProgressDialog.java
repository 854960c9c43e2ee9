/*
 * Shows a progress bar whose scale is mMax and maps raw progress/total pairs onto that scale,
 * updating the bar and the percent label together. Every view change goes through runOnUi, which
 * runs it inline on the main thread and otherwise posts it to a Handler on the main looper, so
 * worker threads never touch the views directly.
 */
package com.talromex.cstoreedu.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.service.CancelClickListener;

/**
 * Upload / download progress dialog: a title, a horizontal bar with its percent and, when made
 * with showCancel, a 取消 button that dismisses the dialog and calls the CancelClickListener.
 * setTitle and setProgress may be called from worker threads: they post to the UI thread.
 */
public class CustomProgressDialog extends Dialog {

    /**
     * Bound to the main looper so that posts from any thread run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TextView mTitleView;
    private ProgressBar mProgressBar;
    private TextView mPercentView;

    private int mMax = 100;
    private CancelClickListener mCancelClickListener;

    public CustomProgressDialog(Context context, boolean showCancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_progress, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);

        mTitleView = (TextView) view.findViewById(R.id.dialog_custom_progress_title);
        mProgressBar = (ProgressBar) view.findViewById(R.id.dialog_custom_progress_bar);
        mPercentView = (TextView) view.findViewById(R.id.dialog_custom_progress_percent);
        // The bar starts at 0 on the default scale of 100.
        mProgressBar.setMax(mMax);
        mProgressBar.setProgress(0);

        View cancel = view.findViewById(R.id.dialog_custom_progress_cancel);
        View line = view.findViewById(R.id.dialog_custom_progress_line);
        // Without showCancel both the cancel button and its separator line are hidden, and no
        // click handler is attached.
        if (showCancel) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mCancelClickListener != null) {
                        mCancelClickListener.cancel();
                    }
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
    }

    /**
     * Sets the value the bar shows when progress reaches total.
     */
    public void setmMax(final int max) {
        // mMax is written at once on the calling thread, so a setProgress right after this call
        // already scales against the new max even while the bar's own setMax is still posted.
        mMax = max;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setMax(max);
            }
        });
    }

    @Override
    public void setTitle(final CharSequence title) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mTitleView.setText(title);
            }
        });
    }

    /**
     * Shows progress out of total (e.g. bytes sent of the file size) as a share of max.
     */
    public void setProgress(int progress, int total) {
        // max is read once so that the scaled value and the percent use the same bound.
        final int max = mMax;
        int value = 0;
        // A total of 0 or less leaves the value at 0.
        if (total > 0) {
            // The long product keeps large byte counts from overflowing; 512 of 2048 with max 100
            // gives 25, and 1 of 3 with max 1000 gives 333 and a percent of 33.
            value = (int) ((long) progress * max / total);
        }
        if (value < 0) {
            value = 0;
        }
        if (value > max) {
            value = max;
        }
        final int shown = value;
        final int percent = max > 0 ? (int) ((long) shown * 100 / max) : 0;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setProgress(shown);
                mPercentView.setText(percent + "%");
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
