/*
 * Tests the update prompt that LoginActivity shows when the server offers a newer version.
 * Accepting it shows a CustomProgressDialog and then starts an ACTION_VIEW install intent for the
 * downloaded APK. That file must match the server's copy in length, and the dialog must read 100%.
 * If the server is stopped before the prompt is accepted, the progress dialog must close and no
 * new "Timer-" thread may appear.
 */
package com.talromex.cstoreedu.module.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.stub.StubServer;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;
import com.talromex.cstoreedu.widgets.dialog.CustomProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.restartServer();
    }

    @Test
    public void acceptingTheNewerVersionDownloadsTheApkAndStartsItsInstall() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The version check is answered later, so poll until the newest dialog is the
        // ConfirmDialog.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ConfirmDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message carries the version number the server offers.
        assertEquals("新版本号：2.0.5",
                ((TextView) dialog.findViewById(R.id.dialog_confirm_message)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_yes).performClick();

        // The yes click opens the progress dialog at once, so it is the latest dialog straight
        // after the click.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CustomProgressDialog);
        // One-element array because the anonymous Callable can only capture final locals, yet must
        // hand back the intent it found.
        final Intent[] install = new Intent[1];
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                install[0] = shadowOf(activity).getNextStartedActivity();
                return install[0] != null;
            }
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // Equal length with the file under stubs/server/files shows the whole download was
        // written, not merely that a file exists.
        assertEquals(new File("stubs/server/files/cstoreedu-2.0.5.apk").length(), apk.length());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.dialog_custom_progress_percent))
                .getText().toString());
    }

    @Test
    public void aFailedOptionalDownloadKeepsTheAppRunning() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ConfirmDialog;
            }
        });
        // the optional update is accepted, but the server can no longer be reached
        server.stop();
        // Snapshot taken before confirming, so any timer started by the failed download shows up
        // as a name missing from this set.
        Set<String> timers = timerThreads();
        AppTestSupport.confirm();
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CustomProgressDialog);
        // The progress dialog must be dismissed once the download fails.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !progress.isShowing();
            }
        });
        // no new timer was started to end the app (an earlier test's timer may have ended)
        assertTrue(timers.containsAll(timerThreads()));
    }

    /**
     * Collects the names of live threads that start with "Timer-", the default naming
     * java.util.Timer gives its threads.
     */
    private static Set<String> timerThreads() {
        Set<String> names = new HashSet<String>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                names.add(thread.getName());
            }
        }
        return names;
    }
}
