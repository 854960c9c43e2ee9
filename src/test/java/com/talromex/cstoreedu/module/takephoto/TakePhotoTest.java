/*
 * Robolectric tests of the photo check screen, run with native graphics so real JPEG files can be
 * written and decoded. open starts TakePhotoActivity for course c0102 with a self check type and
 * records its controller in opened, which tearDown destroys after each test. The first test walks
 * the whole flow: upload refused without a photo, camera intent and captured file, a failed upload
 * while the stub server is stopped, then a successful upload that finishes the screen and starts
 * DoTestActivity. A later visit then lists and downloads the stored photo. The second test
 * delivers a camera result to a recreated screen.
 */
package com.talromex.cstoreedu.module.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.module.dotest.DoTestActivity;
import com.talromex.cstoreedu.utils.FileUtils;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.dialog.CustomProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotoTest {

    /**
     * Controllers of every screen open() built, destroyed in tearDown so they do not outlive the
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    @Test
    public void photoIsUploadedSavedAndOpensTheCheck() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        final TakePhotoActivity activity = open();
        activity.findViewById(R.id.upload).performClick();
        // Before any picture is taken, the upload button only shows a toast.
        assertEquals("请拍照", ShadowToast.getTextOfLatestToast());

        // The camera writes its picture where it was asked to and returns RESULT_OK.
        final ImageView preview = (ImageView) activity.findViewById(R.id.take_photo);
        // Kept so the change can be detected by identity once the captured picture is shown.
        final Drawable before = preview.getDrawable();
        preview.performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The picture file is the path of the EXTRA_OUTPUT Uri the screen put on the capture
        // intent.
        File picture = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // in the folder the Mine tab counts and clears
        assertEquals(new File(FileUtils.getRootFilePath(), "bichooser"), picture.getParentFile());
        // Writes a 320x240 RGB JPEG to that path, as the camera would, before the result is
        // delivered.
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // Delivers RESULT_OK for the capture intent itself, so the screen matches it to its own
        // request.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return preview.getDrawable() != before;
            }
        });

        // With OSS out of reach the upload fails and says so.
        AppTestSupport.restartServer().stop();
        activity.findViewById(R.id.upload).performClick();
        AppTestSupport.confirm();
        // The failure arrives asynchronously, so the toast is awaited rather than read at once.
        AppTestSupport.waitForToast(activity.getString(R.string.upload_attachment_fail));

        AppTestSupport.restartServer();
        activity.findViewById(R.id.upload).performClick();
        AppTestSupport.confirm();
        // While uploading, the screen shows a CustomProgressDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomProgressDialog);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoTestActivity.class.getName(), check.getComponent().getClassName());
        // courseUuid comes from the intent open() built; attachmentId identifies the uploaded
        // file, so it must be present.
        assertEquals("c0102", check.getStringExtra("courseUuid"));
        assertNotNull(check.getStringExtra("attachmentId"));

        // The photo is in OSS and the next visit lists it.
        final TakePhotoActivity again = open();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Laying out on each poll lets the RecyclerView create a child for data that
                // arrived since the last check.
                AppTestSupport.layOut(again);
                return ((PullRecyclerView) again.findViewById(R.id.recyclerView)).getRefreshableView().getChildCount() == 1;
            }
        });
        // Spaces in the file URL are escaped because java.net.URL does not encode them. A
        // decodable image with positive width shows the stored file is a picture.
        InputStream in = new URL(again.takePhotoPresenter.getAttachmentUrlData().get(0).getFileUrl().replace(" ", "%20")).openStream();
        assertTrue(ImageIO.read(in).getWidth() > 0);
        in.close();
    }

    @Test
    public void aPictureThatReturnsToARecreatedScreenIsDroppedWithoutACrash() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        open();
        // The controller is kept, not just the activity, so the screen can be recreated.
        ActivityController<?> c = opened.get(0);
        c.get().findViewById(R.id.take_photo).performClick();
        // The system recreates the screen while the camera is in front, then the camera returns.
        c.recreate();
        TakePhotoActivity activity = (TakePhotoActivity) c.get();
        // The new instance receives a result for a capture that the old instance started, with an
        // empty Intent.
        shadowOf(activity).callOnActivityResult(294, Activity.RESULT_OK, new Intent());
        activity.findViewById(R.id.upload).performClick();
        // The recreated screen holds no picture, so upload still asks for one.
        assertEquals("请拍照", ShadowToast.getTextOfLatestToast());
    }

    private TakePhotoActivity open() {
        CourseCheckType type = new CourseCheckType();
        type.setUuid("t010201");
        type.setCheckType("self");
        type.setPassGrade(80);
        Intent intent = new Intent().putExtra("courseUuid", "c0102").putExtra("courseCheckType", type);
        // setup() runs create, start and resume; the controller is recorded so tearDown can
        // destroy it.
        ActivityController<TakePhotoActivity> c = Robolectric.buildActivity(TakePhotoActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }
}
