/*
 * Tests the video check for course c0101 against the stub server. The recorder is played by
 * writing a clip and its thumbnail under DCIM/CStoreEdu and posting a RecorderEvent, which adds a
 * cell to the clip grid. Submitting uploads both files and saves each one as a TAttachment row
 * with an OSS state and a server state, and the check then shows as awaiting review. The tests
 * cover a mobile-network prompt, files missing at upload time and their retry by tapping the cell,
 * and two uploads run at once through UploadService. MyReceiver's static network state is reset
 * after each test.
 */
package com.talromex.cstoreedu.module.dotest;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.database.DataBaseManager;
import com.talromex.cstoreedu.database.entity.TAttachment;
import com.talromex.cstoreedu.model.Attachment;
import com.talromex.cstoreedu.model.RecorderEvent;
import com.talromex.cstoreedu.oss.OSSClientUtil;
import com.talromex.cstoreedu.receiver.MyReceiver;
import com.talromex.cstoreedu.recorder.RecordVideoActivity;
import com.talromex.cstoreedu.service.UploadCompleter;
import com.talromex.cstoreedu.service.UploadService;
import com.talromex.cstoreedu.service.impl.OSSUploadProcessor;
import com.talromex.cstoreedu.widgets.PullRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCheckTest {

    /**
     * Both are set in setUp and used by every test and helper below. The grid and the button are
     * always read from test.
     */
    private ActivityController<DoTestActivity> controller;
    private DoTestActivity test;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
        AppTestSupport.logIn("13800000001", "123456");
        controller = Robolectric.buildActivity(DoTestActivity.class,
                SelfCheckTest.checkIntent("c0101", "t010102", "video", 60)).setup();
        test = controller.get();
        // Before anything is recorded the grid shows a single cell, and tapping it starts the
        // recorder.
        cells(1);
    }

    @After
    public void tearDown() {
        controller.destroy();
        // netWorkState is static, so a mobile network set by one test would otherwise carry over
        // into the next.
        MyReceiver.netWorkState = MyReceiver.NETWORK_NONE;
    }

    @Test
    public void clipsAreRecordedUploadedSavedAndTheCheckAwaitsReview() throws Exception {
        AppTestSupport.tap(test.findViewById(R.id.upload));
        assertEquals("请拍摄视频", ShadowToast.getTextOfLatestToast());
        AppTestSupport.tap(cells(1).get(0));
        assertEquals(RecordVideoActivity.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        // The new clip adds a cell, so the grid grows from one cell to two.
        record("clip1", true);
        assertEquals(2, cells(2).size());

        // On a mobile network the upload asks once more.
        onMobileNetwork();
        AppTestSupport.tap(test.findViewById(R.id.upload));
        // The first confirmation submits. By then the clip and its thumbnail are two saved rows,
        // and the second confirmation accepts the mobile network.
        AppTestSupport.confirm();
        assertEquals(2, rows().size());
        AppTestSupport.confirm();
        awaitReview();
        // A video check is marked by review, so the stamp shows as pending rather than passed.
        assertEquals(R.mipmap.passing,
                shadowOf(((ImageView) test.findViewById(R.id.is_pass)).getDrawable()).getCreatedFromResId());
        assertStates("success", "success");
        for (TAttachment row : rows()) {
            // Spaces in the stored URL are encoded so that URL can open it. Skipping up to 1 MiB
            // counts the uploaded bytes, which must match the 1500 bytes written locally.
            InputStream in = new URL(row.getUrl().replace(" ", "%20")).openStream();
            assertEquals(new File(row.getLocalUrl()).length(), in.skip(1 << 20));
            in.close();
        }
        // A cell whose files all uploaded hides its fail marker.
        assertEquals(View.GONE, cells(1).get(0).findViewById(R.id.layout_fail).getVisibility());
    }

    @Test
    public void aClipThatFailedToUploadIsMarkedAndUploadsAgainOnATap() throws Exception {
        // The recorder has not written the files yet, so both uploads fail.
        File[] late = record("clip2", false);
        AppTestSupport.tap(test.findViewById(R.id.upload));
        AppTestSupport.confirm();
        awaitReview();
        assertStates("fail", "unstart");
        assertEquals(View.VISIBLE, cells(1).get(0).findViewById(R.id.layout_fail).getVisibility());

        // A retry that fails again leaves both files failed, ready for the next one.
        AppTestSupport.tap(cells(1).get(0));
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The retry shows a dialog, so the check waits for it to close and for the first
                // row to be marked failed before it reads the states.
                return !ShadowDialog.getLatestDialog().isShowing() && "fail".equals(rows().get(0).getUploadState());
            }
        });
        awaitReview();
        assertStates("fail", "fail");

        // Once the files are written, the same tap uploads both of them. The check waits until the
        // fail marker is gone.
        write(late[0]);
        write(late[1]);
        AppTestSupport.tap(cells(1).get(0));
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return cells(1).get(0).findViewById(R.id.layout_fail).getVisibility() == View.GONE;
            }
        });
        assertStates("success", "success");
    }

    @Test
    public void uploadsOnWorkerThreadsReportTheirOwnFiles() throws Exception {
        // Two uploads started at once: each file is reported once, with its own remote url.
        final List<Attachment> reported = Collections.synchronizedList(new ArrayList<Attachment>());
        // The completer is replaced on the shared processor, so every result is collected here.
        // Both callbacks record, and a failure would also count toward the two expected reports.
        OSSUploadProcessor.getInstance().setUploadCompleter(new UploadCompleter() {
            @Override
            public void onUploadCompleted(Attachment attachment, boolean isFirst) {
                reported.add(attachment);
            }

            @Override
            public void onUploadFailed(Attachment attachment, boolean isFirst) {
                reported.add(attachment);
            }
        });
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "CStoreEdu");
        dir.mkdirs();
        File[] files = {new File(dir, "clip3.mp4"), new File(dir, "clip3.jpg")};
        FileOutputStream out = new FileOutputStream(files[0]);
        // The clip is 300 KiB of zeros, and the thumbnail gets the usual 1500 bytes.
        out.write(new byte[300 * 1024]);
        out.close();
        write(files[1]);
        List<Attachment> attachments = new ArrayList<>();
        for (File file : files) {
            Attachment attachment = new Attachment();
            attachment.setState("unstart");
            attachment.setLocalUrl(file.getPath());
            attachments.add(attachment);
            // Each file is sent in its own upload call, so the two uploads run side by side
            // instead of as one batch.
            UploadService.getInstance().upload(Collections.singletonList(attachment), "courseCheck", true);
        }
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reported.size() == 2;
            }
        });
        for (Attachment attachment : attachments) {
            // Each attachment must be reported, be marked success, and carry the remote URL of its
            // own key. If the URLs were swapped between files, these checks would fail.
            assertTrue(reported.contains(attachment));
            assertEquals("success", attachment.getState());
            assertEquals(OSSClientUtil.getInstance().getRemoteFileUrl(attachment.getKey()), attachment.getUrl());
        }

        // The plain asynchronous upload says when it is done.
        OSSClientUtil.getInstance().asyncUpload("courseCheck/clip3.jpg", files[1].getPath());
        AppTestSupport.waitForToast("文件上传成功");
    }

    private void assertStates(String oss, String server) {
        List<TAttachment> rows = rows();
        assertEquals(2, rows.size());
        for (TAttachment row : rows) {
            assertEquals(oss, row.getOSState());
            assertEquals(server, row.getUploadState());
            // Both rows must be saved under the courseCheck/ prefix, whatever their states.
            assertTrue(row.getObjectKey().startsWith("courseCheck/"));
        }
    }

    /**
     * Does what RecordVideoActivity does for a recording: a clip and its thumbnail under
     * DCIM/CStoreEdu, then a RecorderEvent. Returns the two files, written now or left for later.
     */
    private File[] record(String name, boolean written) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "CStoreEdu");
        dir.mkdirs();
        File[] files = {new File(dir, name + ".mp4"), new File(dir, name + ".jpg")};
        // With written false, the paths are only named, so uploading them fails until write is
        // called later.
        if (written) {
            write(files[0]);
            write(files[1]);
        }
        RecorderEvent event = new RecorderEvent();
        event.setVideoUrl(files[0].getPath());
        event.setThumbFileUrl(files[1].getPath());
        // The event is posted on the default EventBus, as the recorder does when it finishes. The
        // clip and thumbnail paths go to the screen this way.
        EventBus.getDefault().post(event);
        return files;
    }

    private static void write(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        // Each file written here is 1500 zero bytes, so the size check in the first test expects
        // 1500.
        out.write(new byte[1500]);
        out.close();
    }

    private void onMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast and the idle main looper let the app's receivers pick up the mobile
        // network before the next upload.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private List<TAttachment> rows() {
        // Reads the attachment rows saved for user u1001 and course c0101, which is the course set
        // up in setUp.
        return DataBaseManager.getTAttachment("u1001", "c0101");
    }

    /** Waits for the review of the submitted check. */
    private void awaitReview() throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold: the button reads 退出 and no dialog is showing.
                // Otherwise the next tap or state check could meet a dialog that is still up.
                return "退出".equals(((android.widget.TextView) test.findViewById(R.id.upload)).getText().toString())
                        && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            }
        });
    }

    /** The cells of the clip grid, once it shows count of them. */
    private List<View> cells(final int count) throws Exception {
        final java.util.ArrayList<View> cells = new java.util.ArrayList<>();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AppTestSupport.layOut(test);
                // The list is cleared on each poll, so rows from an earlier poll are never counted
                // twice.
                cells.clear();
                ViewGroup group = (ViewGroup) test.findViewById(R.id.view_group);
                View grid = group.findViewById(R.id.recyclerView);
                // The grid is missing while the check is still loading, and in that case the poll
                // simply tries again.
                if (grid == null) {
                    return false;
                }
                RecyclerView list = ((PullRecyclerView) grid).getRefreshableView();
                for (int i = 0; i < list.getChildCount(); i++) {
                    cells.add(list.getChildAt(i));
                }
                return cells.size() == count;
            }
        });
        return cells;
    }
}
