/*
 * Tests the message flow: reading a message, an account with no messages, and pull-to-refresh.
 * Each test logs in through AppTestSupport and builds the screens with Robolectric. It follows
 * each click by taking the intent it started from the activity's shadow and building the next
 * screen from that intent. Work the app finishes later is awaited with waitFor conditions rather
 * than assumed to be done. Read or unread state is checked through icon, which compares the
 * drawable's source resource id instead of the pixels. The third test changes a message on the
 * stub server directly, so only a reload of the list can show that change.
 */
package com.talromex.cstoreedu.module.message;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.stub.StubServer;
import com.talromex.cstoreedu.widgets.PullRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Kept so that the refresh test can build a REST address on the server used by the current
     * test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the returned server replaces the one kept in the field.
        server = AppTestSupport.restartServer();
    }

    @Test
    public void readingAnUnreadMessageMarksItReadAndOpensItsText() throws Exception {
        Intent main = AppTestSupport.logIn("13800000001", "123456");
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is called.
        final MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        final TextView unread = (TextView) home.findViewById(R.id.unread_count);
        // The badge starts out hidden and is shown only after the unread count arrives, so its
        // text is read after this wait.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unread.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("1", unread.getText().toString());

        home.findViewById(R.id.layout_message).performClick();
        // Takes the intent that the click queued on the home shadow; the message screen is then
        // built from it.
        Intent started = shadowOf(home).getNextStartedActivity();
        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started).setup().get();
        // PullRecyclerView wraps the real list, and rows are counted and clicked on the inner
        // RecyclerView.
        final RecyclerView list = ((PullRecyclerView) messages.findViewById(R.id.recyclerView)).getRefreshableView();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        // Row 0 starts unread and row 1 starts read, which matches the badge count of 1 above.
        assertEquals(R.mipmap.message_icon_unread, icon(list, 0));
        assertEquals(R.mipmap.message_icon_read, icon(list, 1));
        // After the only unread message is opened, the badge on the still-living home screen must
        // hide.
        list.getChildAt(0).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unread.getVisibility() == View.GONE;
            }
        });
        // The detail intent is taken only after the wait, so the screen is built from the click on
        // row 0.
        Intent detail = shadowOf(messages).getNextStartedActivity();
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("请于本周五前督促店员完成《食品保质期管理》的他人检核。",
                ((TextView) shown.findViewById(R.id.remark)).getText().toString());
        // The same row view now shows the read icon, without a reload of the list.
        assertEquals(R.mipmap.message_icon_read, icon(list, 0));

        list.getChildAt(1).performClick();
        // An already-read row opens its detail right after the click; no state change has to be
        // awaited first.
        detail = shadowOf(messages).getNextStartedActivity();
        shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("学习平台将于5月25日22:00至24:00升级维护，期间暂停使用。",
                ((TextView) shown.findViewById(R.id.remark)).getText().toString());
    }

    @Test
    public void noMessagesShowsTheEmptyView() throws Exception {
        AppTestSupport.logIn("13800000003", "123456");
        // Built without an intent; the account logged in above has no messages.
        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messages.findViewById(R.id.linear_empty).getVisibility() == View.VISIBLE;
            }
        });
        // Both the empty view and the list are checked, so a list that is still visible but empty
        // would fail.
        assertEquals(View.GONE, messages.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void pullingDownReloadsTheMessages() throws Exception {
        AppTestSupport.logIn("13800000002", "123456");
        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        PullRecyclerView pull = (PullRecyclerView) messages.findViewById(R.id.recyclerView);
        final RecyclerView list = pull.getRefreshableView();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This account has three messages, and row 1 starts unread.
                return list.getChildCount() == 3;
            }
        });
        assertEquals(R.mipmap.message_icon_unread, icon(list, 1));
        // Opening this path changes the state of message m004 on the stub server outside the app,
        // so the row keeps its unread icon until the list is fetched again.
        URL read = new URL(server.getRestUrl() + "rsuser/updateTaskState/m004");
        // openStream sends the GET request; the body is ignored and the stream is closed at once.
        read.openStream().close();

        // All four events share the down time t and are spaced 10 ms apart. Together they drag
        // from y=10 to y=400, a 390-pixel pull down at x=100, and then release.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 40, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row count must stay 3, so the reload has to replace the rows and not add to
                // them.
                return list.getChildCount() == 3 && icon(list, 1) == R.mipmap.message_icon_read;
            }
        });
    }

    /**
     * getCreatedFromResId gives the mipmap id the row's icon was loaded from. The row index counts
     * laid-out children, not adapter positions.
     */
    private static int icon(RecyclerView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.message_icon)).getDrawable())
                .getCreatedFromResId();
    }
}
