/*
 * Builds a titleless dialog from a fixed layout with a title line, a message and two text buttons,
 * and routes each button click to a dismiss followed by its optional listener. The button setters
 * and the hide methods change a button's visibility and then call updateDivider, which shows the
 * separator only while both buttons are visible.
 */
package com.talromex.cstoreedu.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talromex.cstoreedu.R;

/**
 * Dialog with a title, a message and 确定 / 取消 buttons. Either button dismisses the dialog and
 * then calls its listener.
 */
public class ConfirmDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private TextView yesTv;
    private TextView noTv;
    private View divider;

    /**
     * Listeners may stay null; the click handlers check before calling them.
     */
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public ConfirmDialog(Context context) {
        super(context);
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_view, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background define the dialog's
            // shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);

        titleTv = (TextView) view.findViewById(R.id.dialog_confirm_title);
        messageTv = (TextView) view.findViewById(R.id.dialog_confirm_message);
        yesTv = (TextView) view.findViewById(R.id.dialog_confirm_yes);
        noTv = (TextView) view.findViewById(R.id.dialog_confirm_no);
        divider = view.findViewById(R.id.dialog_confirm_divider);

        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and is dismissed even when no
                // listener is set.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
        // A null or empty title hides the title line instead of leaving an empty gap.
        titleTv.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    /**
     * Sets the text of the confirm button and the listener called after it dismisses the dialog.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        // A null text keeps the label from the layout; the button is made visible again even after
        // hideConfirmButton.
        if (str != null) {
            yesTv.setText(str);
        }
        yesTv.setVisibility(View.VISIBLE);
        this.yesOnclickListener = onYesOnclickListener;
        updateDivider();
    }

    /**
     * Sets the text of the cancel button and the listener called after it dismisses the dialog.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noTv.setText(str);
        }
        noTv.setVisibility(View.VISIBLE);
        this.noOnclickListener = onNoOnclickListener;
        updateDivider();
    }

    public void hideConfirmButton() {
        yesTv.setVisibility(View.GONE);
        updateDivider();
    }

    public void hideCancelButton() {
        noTv.setVisibility(View.GONE);
        updateDivider();
    }

    private void updateDivider() {
        // After hideCancelButton, for example, only the yes button is visible, so the divider is
        // hidden.
        boolean both = yesTv.getVisibility() == View.VISIBLE && noTv.getVisibility() == View.VISIBLE;
        divider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
