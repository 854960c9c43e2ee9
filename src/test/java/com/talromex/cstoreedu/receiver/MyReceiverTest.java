/*
 * Robolectric test of how MyReceiver's network state affects video playback on the course study
 * screen. connect makes the shadow ConnectivityManager report an active network of a given type
 * and broadcasts CONNECTIVITY_ACTION, after which MyReceiver.netWorkState holds the matching
 * constant. The test taps the first video of course c0101 on a mobile network, where a
 * confirmation dialog appears and declining starts nothing. It then taps it again on WiFi, where
 * VideoPlayActivity starts directly.
 */
package com.talromex.cstoreedu.receiver;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.module.dostudy.DoStudyActivity;
import com.talromex.cstoreedu.module.videoplay.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @Test
    public void aMobileNetworkMakesTheVideoScreenAskFirst() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        connect(ConnectivityManager.TYPE_MOBILE);
        // netWorkState is static, so the receiver's state is read without an instance.
        assertEquals(MyReceiver.NETWORK_MOBILE, MyReceiver.netWorkState);

        Course course = new Course();
        course.setUuid("c0101");
        // The course travels as the "course" extra, and the video list fills in after the stub
        // server replies.
        final DoStudyActivity study = Robolectric.buildActivity(DoStudyActivity.class,
                new Intent().putExtra("course", course)).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView videos = (ListView) study.findViewById(R.id.my_list_view);
                // The list view is checked for null before its rows are counted, since it may not
                // exist yet on early polls.
                return videos != null && videos.getChildCount() > 0;
            }
        });
        ListView videos = (ListView) study.findViewById(R.id.my_list_view);
        // Clicks position 0 with id 0, as a tap on the first row would report.
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("当前非WIFI网络,确定浏览视频吗?",
                ((TextView) prompt.findViewById(R.id.dialog_confirm_message)).getText().toString());
        // Declining the prompt must not start any screen.
        prompt.findViewById(R.id.dialog_confirm_no).performClick();
        assertNull(shadowOf(study).getNextStartedActivity());

        connect(ConnectivityManager.TYPE_WIFI);
        assertEquals(MyReceiver.NETWORK_WIFI, MyReceiver.netWorkState);
        // on WiFi the video opens at once
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        assertEquals(VideoPlayActivity.class.getName(),
                shadowOf(study).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device joins a network of this type and the system broadcasts the change. */
    private static void connect(int type) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is reported CONNECTED and available, with subtype 0.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast reaches receivers registered for CONNECTIVITY_ACTION.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast before the caller reads netWorkState.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
