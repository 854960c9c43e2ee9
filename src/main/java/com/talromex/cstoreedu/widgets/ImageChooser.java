/*
 * Starts an image capture or gallery pick through ImageChooserManager and routes results and
 * errors to a caller-supplied ImageChooserListener. choose either goes straight to capture or
 * shows a three-item menu, and each choice creates or reuses a manager with the matching chooser
 * type. doSubmit later forwards a request code and result intent to whichever manager the last
 * choice created.
 */
package com.talromex.cstoreedu.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

/**
 * <p>Description:图片选择器<p>
 *
 */
public class ImageChooser {
    /**
     * Replaced on each pick and on each capture from the menu; stays null until the first choice,
     * which makes doSubmit a no-op until then.
     */
    private ImageChooserManager imageChooserManager;

    private Activity activity;
    private ImageChooserListener listener;
    /**
     * When true, choose skips the menu and opens capture directly.
     */
    private boolean isCaptureOnly;

    public ImageChooser(Activity activity,ImageChooserListener listener,boolean isCaptureOnly) {
        this.activity = activity;
        this.listener = listener;
        this.isCaptureOnly = isCaptureOnly;
    }

    public void choose() {
        if(isCaptureOnly){
            capturePic(false);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            CharSequence[] items = {"拍照","手机相册","取消"};
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cases follow the positions in items: 0 captures, 1 picks from the gallery, 2
                    // only closes the dialog.
                    switch (which){
                        case 0:
                            capturePic(true);
                            break;
                        case 1:
                            pickPic();
                            break;
                        case 2:
                            dialog.dismiss();
                            break;
                    }
                }
            });
            builder.show();
        }
    }

    private void capturePic(boolean capturePic){
        // Capture-only calls pass false, so an existing manager is reused, even one created by
        // pickPic. Menu captures always build a new one.
        if(capturePic || imageChooserManager == null){
            // 294: capture-picture chooser type
            imageChooserManager = new ImageChooserManager(activity, 294, true);
            imageChooserManager.setImageChooserListener(listener);
        }
        try {
            imageChooserManager.choose();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ImageChooser capturePic",String.valueOf(e.getMessage()));
            // A failure to start the chooser is reported to the listener; String.valueOf turns a
            // null message into "null" rather than passing null.
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    private void pickPic(){
        // 291: pick-picture chooser type
        imageChooserManager = new ImageChooserManager(activity, 291,true);
        imageChooserManager.setImageChooserListener(listener);
        try {
            imageChooserManager.choose();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ImageChooser pickPic",String.valueOf(e.getMessage()));
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public void doSubmit(int requestCode, Intent data){
        if(imageChooserManager != null){
            imageChooserManager.submit(requestCode, data);
        }
    }
}
