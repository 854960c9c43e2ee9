package com.talromex.cstoreedu.module.maintenancedata;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.event.BitmapEvent;
import com.talromex.cstoreedu.module.BaseActivity;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.widgets.ImageChooser;

import de.greenrobot.event.EventBus;

/**
 * Takes or picks one photo through ImageChooser, posts its local path as a BitmapEvent tagged with
 * the caller's fragment type, and closes.
 */
public class TakeAndSelectPhotoActivity extends BaseActivity implements ImageChooserListener {

    /**
     * Request codes ImageChooser uses for picking (291) and capturing (294).
     */
    private static final int REQUEST_PICK_PICTURE = 291;
    private static final int REQUEST_CAPTURE_PICTURE = 294;

    private ImageChooser imageChooser;
    private String fragmentType;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The tag goes back unchanged in the event, so the caller can tell its own result apart.
        if (getIntent() != null) {
            fragmentType = getIntent().getStringExtra(IntentStart.FRAGMENTTYPE);
        }
    }

    @Override
    protected void initalizeViews() {
        imageChooser = new ImageChooser(this, this, false);
        // Tapping the page offers the choice again after the first dialog was dismissed.
        findViewById(R.id.choose_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageChooser.choose();
            }
        });
        imageChooser.choose();
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_take_and_select_photo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and only the two chooser codes are submitted.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_PICTURE || requestCode == REQUEST_CAPTURE_PICTURE) {
                imageChooser.doSubmit(requestCode, data);
            }
        }
    }

    @Override
    public void onImageChosen(final ChosenImage chosenImage) {
        // The chooser may call back off the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chosenImage != null && chosenImage.getFileThumbnail() != null) {
                    BitmapEvent bitmapEvent = new BitmapEvent();
                    bitmapEvent.setFragmentType(fragmentType);
                    // A local file path, which the receiver later uploads.
                    bitmapEvent.setUrl(chosenImage.getFileThumbnail());
                    EventBus.getDefault().post(bitmapEvent);
                }
                finish();
            }
        });
    }

    @Override
    public void onError(final String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TakeAndSelectPhotoActivity.this, R.string.photo_choose_fail,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
