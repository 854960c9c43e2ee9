package com.talromex.cstoreedu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.cstoreedu.module.login.LoginActivity;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: a fresh stub server on the port that cstoreedu.host names (the build reserves
 * it), and a wait that lets the app's background calls post back to the main looper.
 */
public final class AppTestSupport {

    /**
     * System property that holds the running server's stop: each graphics mode has a sandbox of
     * its own classes, so a static field would not see a server that another sandbox started.
     */
    private static final String SERVER_STOP = "cstoreedu.test.serverStop";

    private AppTestSupport() {
    }

    /**
     * Restarts the stub server from its seed, so each test begins with the same data. Also turns
     * ButterKnife's clicks back on: it does that by a post to the main looper, and Robolectric
     * drops what an earlier test left queued there.
     */
    public static synchronized StubServer restartServer() throws Exception {
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
        Runnable stop = (Runnable) System.getProperties().get(SERVER_STOP);
        if (stop != null) {
            stop.run();
        }
        int port = URI.create(System.getProperty("cstoreedu.host")).getPort();
        final StubServer server = StubServer.start(port);
        System.getProperties().put(SERVER_STOP, new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        });
        return server;
    }

    /**
     * Logs in through the login screen, as a user does, and returns the intent it starts
     * (MainActivity on success).
     */
    public static Intent logIn(String mobile, String password) throws Exception {
        final LoginActivity activity = startLogIn(mobile, password);
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Logs in, opens the main screen that login starts and switches to its Mine tab. */
    public static MainActivity openMine(String mobile, String password) throws Exception {
        Intent main = logIn(mobile, password);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        activity.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Opens the login screen, fills in the form and taps the login button. Screens started
     * before are forgotten, so the next started one is login's.
     */
    public static LoginActivity startLogIn(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        ((EditText) activity.findViewById(R.id.edt_name)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /** Waits for a toast with this text, then forgets the toasts shown so far. */
    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in time");
    }

    /** Drags a finger down the given pull-to-refresh view far enough to start its refresh. */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /** The views with the given id under root, in layout order (e.g. the rows of a tree view). */
    public static List<View> findAll(View root, int id) {
        List<View> found = new ArrayList<View>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findAll(group.getChildAt(i), id));
            }
        }
        return found;
    }

    /** Measures and lays out the activity's window at a phone's size, as the host's frame does. */
    public static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The first view under root (depth first) that is a TextView showing exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view and lets the main looper run what the tap posted (ButterKnife's click
     * listeners ignore a second tap until a posted runnable enables them again).
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 确定 on the confirm dialog shown last (DialogUtils.showConfirmDialog). */
    public static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_yes));
    }
}
