/*
 * Covers the profile maintenance screen against the stub server in three cases. A franchise user
 * changes store through the search screen, name, position and avatar through the photo screen, and
 * uploads everything. A direct-sale user with locked fields saves without a file upload. A third
 * test covers position reloads and form checks. open builds the screen and waits for the position
 * spinner to fill; takePicture plays the camera by writing a JPEG to the requested file. Saved
 * changes are verified by logging in again and reading the stored user, and the avatar by fetching
 * its URL.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.module.search.SearchActivity;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.dialog.CustomProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceDataTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @Test
    public void storeNamePositionAndATakenAvatarAreUploadedAndSaved() throws Exception {
        // This user's store, name and position fields can be edited.
        MainActivity home = AppTestSupport.openMine("13900000002", "123456");
        home.findViewById(R.id.re_information).performClick();
        // The row click starts the profile screen, and open builds it from that intent.
        final MaintenanceDataActivity profile = open(shadowOf(home).getNextStartedActivity());
        assertEquals("加盟", text(profile, R.id.store_type_text));
        assertEquals("开封鼓楼加盟店", text(profile, R.id.store_information_textview));
        assertEquals("豫东区域", text(profile, R.id.zone_textview));
        assertEquals("刘洋", text(profile, R.id.name_edittext));
        assertEquals("13900000002", text(profile, R.id.telephone_textview));
        Spinner position = (Spinner) profile.findViewById(R.id.position_spinner);
        assertEquals("店长", position.getSelectedItem());

        profile.findViewById(R.id.store_information_textview).performClick();
        // The store picker is built from the intent the store field started and lists four stores;
        // choosing the third writes its name and code into the profile field.
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        final RecyclerView stores = ((PullRecyclerView) picker.findViewById(R.id.recyclerView)).getRefreshableView();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stores.getChildCount() == 4;
            }
        });
        stores.getChildAt(2).performClick();
        assertEquals("洛阳中州路加盟店 [410301]", text(profile, R.id.store_information_textview));
        ((EditText) profile.findViewById(R.id.name_edittext)).setText("刘洋洋");
        // Index 2 of the spinner holds the position the saved user is later expected to have.
        position.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        profile.findViewById(R.id.icon_upload).performClick();
        // The photo screen first shows a chooser whose item 0 starts the camera, as takePicture
        // then checks.
        final TakeAndSelectPhotoActivity photo = Robolectric.buildActivity(TakeAndSelectPhotoActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        takePicture(photo);
        // The photo screen finishes once it has handled the camera result.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photo.isFinishing();
            }
        });

        profile.findViewById(R.id.upload).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定提交吗?", ((TextView) confirm.findViewById(R.id.dialog_confirm_message)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm_yes).performClick();
        // Confirming leads straight to a progress dialog counting files; 0/1 means one file, the
        // avatar, is queued.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CustomProgressDialog);
        assertEquals("文件正在上传 0/1",
                ((TextView) progress.findViewById(R.id.dialog_custom_progress_title)).getText().toString());
        // The profile screen finishes after the save, and only then are the toast and the closed
        // progress dialog checked.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return profile.isFinishing();
            }
        });
        assertEquals(profile.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());

        // Logging in again fetches the user as the server now holds it, which the repository then
        // returns.
        AppTestSupport.logIn("13900000002", "123456");
        UserResult user = CStoreEduApplication.getInstance().getRepositoryComponent().getDataRepository().getUser();
        assertEquals("刘洋洋", user.getName());
        assertEquals("410301", user.getUser().getOrg_code());
        assertEquals("副店长", user.getUserPositions().get(0).getName());
        // Spaces in the file URL are encoded as %20 before opening it, and the server must answer
        // 200 with a JPEG.
        HttpURLConnection avatar = (HttpURLConnection) new URL(user.getAttachments().get(0).getFileUrl()
                .replace(" ", "%20")).openConnection();
        assertEquals(200, avatar.getResponseCode());
        assertEquals("image/jpeg", avatar.getContentType());
        avatar.disconnect();
    }

    @Test
    public void aDirectSaleUserKeepsStoreNameAndPositionAndSavesWithoutUpload() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        // Built without an intent, the screen shows the logged-in user's data.
        final MaintenanceDataActivity profile = open(null);
        assertEquals("自营", text(profile, R.id.store_type_text));
        assertFalse(profile.findViewById(R.id.store_information_textview).isEnabled());
        assertFalse(profile.findViewById(R.id.name_edittext).isEnabled());
        assertFalse(profile.findViewById(R.id.position_spinner).isEnabled());

        profile.findViewById(R.id.upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_yes).performClick();
        // With no file to send, confirming shows no progress dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomProgressDialog);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return profile.isFinishing();
            }
        });
        assertEquals(profile.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reloadedPositionsAreNotRepeatedAndAnIncompleteFormIsNotSubmitted() throws Exception {
        AppTestSupport.logIn("13900000002", "123456");
        MaintenanceDataActivity profile = open(null);
        Spinner position = (Spinner) profile.findViewById(R.id.position_spinner);
        // Six entries once loaded; calling getAllOptions again must not append a second copy of
        // them.
        assertEquals(6, position.getCount());
        profile.maintenanceDataPresenter.getAllOptions();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the loading dialog shown by the reload to close.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals(6, position.getCount());
        assertEquals("店长", position.getSelectedItem());

        // Selecting entry 0 makes the form fail its position check.
        position.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Each failed check shows a toast and leaves no dialog showing.
        AppTestSupport.tap(profile.findViewById(R.id.upload));
        assertEquals("请选择职位", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((EditText) profile.findViewById(R.id.name_edittext)).setText("");
        // The position is still entry 0 here, yet the name toast shows, so an empty name is
        // reported before a missing position.
        AppTestSupport.tap(profile.findViewById(R.id.upload));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the profile screen and waits for its positions. */
    private static MaintenanceDataActivity open(Intent intent) throws Exception {
        // A null intent builds the screen for the logged-in user.
        MaintenanceDataActivity profile = Robolectric.buildActivity(MaintenanceDataActivity.class, intent)
                .setup().get();
        final Spinner position = (Spinner) profile.findViewById(R.id.position_spinner);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for more than one entry means the positions from the server have reached
                // the spinner.
                return position.getCount() > 1;
            }
        });
        return profile;
    }

    /** The camera writes its picture to the file it was handed and reports success. */
    private static void takePicture(Activity activity) throws Exception {
        // The photo screen must have started an image capture for a result.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written to the path of the EXTRA_OUTPUT uri as a 64 by 48 bitmap,
        // compressed as JPEG at quality 90.
        FileOutputStream out = new FileOutputStream(new File(output.getPath()));
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // RESULT_OK is delivered with no data intent, since the image is already in the requested
        // file.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // the camera is done with: later screens must not find its start as theirs
        shadowOf(activity).clearNextStartedActivities();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
