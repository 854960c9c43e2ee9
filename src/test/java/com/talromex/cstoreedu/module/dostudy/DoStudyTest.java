/*
 * Tests the study screen for course c0101, which has one video, a PDF and a web page. open()
 * starts DoStudyActivity the way the study detail does and waits for three reference rows. One
 * test streams the video, then plays it from a local copy, and asks before streaming on a mobile
 * network. Another opens the web page straight from its URL. It downloads the PDF once and reuses
 * the copy, and when a download fails it leaves no copy. A third opens the screen with no course.
 */
package com.talromex.cstoreedu.module.dostudy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.pdfview.PDFViewActivity;
import com.talromex.cstoreedu.module.videoplay.VideoPlayActivity;
import com.talromex.cstoreedu.stub.StubServer;
import com.talromex.cstoreedu.utils.FileUtils;
import com.talromex.cstoreedu.widgets.PullRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen keeps every row on screen, so the ListView and the RecyclerView create a child
 * view for each row, and getChildAt can reach all of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DoStudyTest {

    /**
     * Kept so tests can build the expected file URLs from its base URL and stop it to cut off
     * downloads.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.restartServer();
        AppTestSupport.logIn("13800000001", "123456");
    }

    private static Intent next() {
        // Pops the next activity started anywhere in the app and returns null when none is
        // waiting, so it both consumes starts and proves their absence.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens 收银机基本操作 (a video, a PDF and a web page) as the study detail starts it. */
    private DoStudyActivity open() throws Exception {
        Course course = new Course();
        course.setUuid("c0101");
        // A plain throwaway activity serves as the caller, and the DoStudyActivity intent it
        // starts is taken back with next().
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.getInstance().startDoStudyActivity(from, true, course);
        final DoStudyActivity activity = Robolectric.buildActivity(DoStudyActivity.class, next()).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The three rows arrive after the course loads, so the screen is only handed back
                // once all of them are present.
                return ((PullRecyclerView) activity.findViewById(R.id.recyclerViewReference)).getRefreshableView().getChildCount() == 3;
            }
        });
        return activity;
    }

    /**
     * The started intent is returned through a one-element array, because the anonymous Callable
     * cannot assign to a local of this method. Each poll consumes one start, so call it only when
     * the expected start is the next one.
     */
    private static void waitForStart(final Class<?> screen, final Intent[] started) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = next();
                return started[0] != null;
            }
        });
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void videosPlayFromTheHeaderList() throws Exception {
        DoStudyActivity activity = open();
        assertEquals("收银员资质", text(activity.findViewById(R.id.qualiName)));
        assertEquals("(必修)", text(activity.findViewById(R.id.studyType)));
        assertEquals("收银基础", text(activity.findViewById(R.id.sortName)));
        assertEquals("收银机基本操作", text(activity.findViewById(R.id.courseName)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.do_try).getVisibility());

        ListView videos = (ListView) activity.findViewById(R.id.my_list_view);
        assertEquals(1, videos.getChildCount());
        assertEquals("收银机开机与登录.mp4", text(videos.getChildAt(0).findViewById(R.id.video_name)));
        // The first tap should stream from this URL rather than from a local file.
        String remote = server.getBaseUrl() + "files/cashier-basic.mp4";

        // Streams at first and keeps a copy, which later plays from disk.
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        Intent play = next();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(remote, play.getStringExtra(IntentStart.URL));
        final File copy = new File(FileUtils.getUrlByFileName("pdfView", "收银机开机与登录.mp4"));
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second tap should find a complete copy on disk, so this waits until the copy
                // reaches its full 2088 bytes.
                return copy.length() == 2088;
            }
        });
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        assertEquals(copy.getAbsolutePath(), next().getStringExtra(IntentStart.URL));
        // With the copy removed, the next tap has to stream again, and that is the case the mobile
        // network prompt covers.
        assertTrue(copy.delete());

        // On a mobile network it asks first.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The connectivity broadcast and idling the main looper let the app's receivers see the
        // mobile network before the tap.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        // On a mobile network nothing starts until the user confirms.
        assertNull(next());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前非WIFI网络,确定浏览视频吗?", text(dialog.findViewById(R.id.dialog_confirm_message)));
        dialog.findViewById(R.id.dialog_confirm_yes).performClick();
        Intent[] started = new Intent[1];
        // Once yes is tapped, the start may come later, so this polls instead of calling next()
        // once.
        waitForStart(VideoPlayActivity.class, started);
        assertEquals(remote, started[0].getStringExtra(IntentStart.URL));
        // Setting up the player with the remote URL checks that it accepts what the study screen
        // sends.
        Robolectric.buildActivity(VideoPlayActivity.class, started[0]).setup();
    }

    @Test
    public void referencesOpenAsPdfOrWebPage() throws Exception {
        DoStudyActivity activity = open();
        RecyclerView references = ((PullRecyclerView) activity.findViewById(R.id.recyclerViewReference)).getRefreshableView();
        assertEquals("收银操作手册.pdf", text(references.getChildAt(1).findViewById(R.id.text_and_line)));
        assertEquals("收银常见问题", text(references.getChildAt(2).findViewById(R.id.text_and_line)));

        // The web page opens right away with its remote URL, with no download.
        references.getChildAt(2).performClick();
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "files/cashier-faq.html", web.getStringExtra(IntentStart.URL));

        // The PDF downloads once into pdfView, then opens from there.
        File pdf = new File(FileUtils.getUrlByFileName("pdfView", "收银操作手册.pdf"));
        references.getChildAt(1).performClick();
        Intent[] started = new Intent[1];
        // The first PDF tap downloads before it starts the viewer, so this waits. The viewer gets
        // the local path and not the remote URL.
        waitForStart(PDFViewActivity.class, started);
        assertEquals(pdf.getAbsolutePath(), started[0].getStringExtra(IntentStart.URL));
        assertEquals(932, pdf.length());
        // With the server stopped, the second tap can only succeed from the copy on disk, and it
        // starts the viewer at once.
        server.stop();
        references.getChildAt(1).performClick();
        assertEquals(pdf.getAbsolutePath(), next().getStringExtra(IntentStart.URL));

        // Without the server and without a copy the download fails.
        assertTrue(pdf.delete());
        references.getChildAt(1).performClick();
        // The failure is reported asynchronously, so the toast is polled for.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "下载失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(next());
        // The progress dialog is dismissed after the failure, and no viewer starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The failed download leaves no copy behind, so the next tap downloads again.
        AppTestSupport.restartServer();
        references.getChildAt(1).performClick();
        waitForStart(PDFViewActivity.class, started);
        assertEquals(932, pdf.length());
    }

    @Test
    public void examWithoutACourseAsksToLogInAgain() throws Exception {
        // Built with no intent, the screen has no course, yet it still shows the exam button.
        DoStudyActivity activity = Robolectric.buildActivity(DoStudyActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.do_test).getVisibility());
        AppTestSupport.tap(activity.findViewById(R.id.do_test));
        assertEquals("请退出重新登录", ShadowToast.getTextOfLatestToast());
    }
}
