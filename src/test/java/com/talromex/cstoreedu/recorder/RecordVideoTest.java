/*
 * Robolectric tests drive the recording screen through its record button, where one tap starts a
 * take and the next tap ends it. Each test opens the activity with open(), which fires the preview
 * surface callbacks. It then checks one outcome: a posted RecorderEvent with the clip and
 * thumbnail paths, a toast when no storage card is mounted, or a failure toast followed by a clock
 * that restarts from zero. The receiver and controller are fields so tearDown can release them
 * after every test.
 */
package com.talromex.cstoreedu.recorder;

import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.RecorderEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    /** Receives what the recorder posts, as the check screen does. */
    public static class Receiver {
        /**
         * Holds the last RecorderEvent delivered; it stays null until something is posted.
         */
        RecorderEvent event;

        /**
         * Once registered, greenrobot EventBus delivers each posted RecorderEvent to this public
         * onEvent method.
         */
        public void onEvent(RecorderEvent event) {
            this.event = event;
        }
    }

    private final Receiver receiver = new Receiver();
    private ActivityController<RecordVideoActivity> controller;

    @After
    public void tearDown() {
        // Runs after every test, so a registration from one test cannot catch posts from the next.
        EventBus.getDefault().unregister(receiver);
        // Controller stays null when a test fails before open() assigns it.
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void recordingWritesTheClipAndItsThumbnailPostsThemAndCloses() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EventBus.getDefault().register(receiver);
        RecordVideoActivity activity = open();

        AppTestSupport.tap(activity.findViewById(R.id.record));
        // Reads the activity's own recorder field; its shadow exposes the recording state and the
        // output path the activity chose.
        ShadowMediaRecorder recorder = shadowOf(activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        File clip = new File(recorder.getOutputPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "CStoreEdu"),
                clip.getParentFile());
        // The recorder fills the clip; the media framework gives its first frame.
        FileOutputStream out = new FileOutputStream(clip);
        // Writes 2048 zero bytes so the clip file exists and is not empty before the stop.
        out.write(new byte[2048]);
        out.close();
        // Registers a bitmap at time 1 for the clip's path, so thumbnail extraction gets a frame
        // to compress.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));

        // The second tap stops the recording, which should post the event and close the screen.
        AppTestSupport.tap(activity.findViewById(R.id.record));
        assertNotNull(receiver.event);
        assertEquals(clip.getPath(), receiver.event.getVideoUrl());
        File thumb = new File(receiver.event.getThumbFileUrl());
        assertEquals(clip.getParentFile(), thumb.getParentFile());
        // The thumbnail must be a non-empty JPEG written next to the clip.
        assertTrue(thumb.getName().endsWith(".jpg") && thumb.length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAStorageCardNothingIsRecorded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        RecordVideoActivity activity = open();
        AppTestSupport.tap(activity.findViewById(R.id.record));
        assertEquals("内存卡不存在, 请插入SD卡！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aStopTheRecorderRefusesStopsTheClockAndTheNextTakeCountsFromZero() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecordVideoActivity activity = open();
        // Stopped too soon after the start, the recorder refuses to stop.
        activity.mediaRecorder = new MediaRecorder() {
            @Override
            public void stop() {
                throw new IllegalStateException("stop failed");
            }
        };
        final TextView clock = (TextView) activity.findViewById(R.id.time);
        AppTestSupport.tap(activity.findViewById(R.id.record));
        // Waits until the clock has ticked past 00:00, so a running timer exists when the failing
        // stop comes.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"00:00".equals(clock.getText().toString());
            }
        });
        AppTestSupport.tap(activity.findViewById(R.id.record));
        assertEquals("录制失败", ShadowToast.getTextOfLatestToast());

        final List<String> shown = new ArrayList<>();
        // Added only after the failure, so it records just the second take's clock texts.
        clock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        long start = System.currentTimeMillis();
        AppTestSupport.tap(activity.findViewById(R.id.record));
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.contains("00:03");
            }
        });
        // one clock, from zero, one tick a second
        assertEquals("00:01", shown.get(0));
        // Going from 00:01 to 00:03 takes two one-second ticks, and 1900 ms allows some timing
        // slack. A second timer ticking alongside would reach 00:03 sooner and fail this check.
        assertTrue(System.currentTimeMillis() - start >= 1900);
    }

    /** Opens the screen; the window system then creates its preview surface. */
    private RecordVideoActivity open() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(RecordVideoActivity.class).setup();
        RecordVideoActivity activity = controller.get();
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.surfaceView);
        SurfaceHolder holder = preview.getHolder();
        // Each SurfaceHolder callback the activity registered gets surfaceCreated, as on a device
        // when the preview surface appears.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }
}
