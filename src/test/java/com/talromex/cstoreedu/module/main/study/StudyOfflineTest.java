/*
 * Exercises the offline half of the study tab and the application detail screen against the stub
 * server. openOfflineTab logs in, opens the study tab, waits for the apply history to reach a
 * given row count, then switches to the offline page and waits for its reload. picker opens the
 * course popup and waits for its rows, and clickYes confirms the latest dialog. Tests apply for
 * courses, reseed the server with a renamed course, and send attend or decline replies. They check
 * results through toasts, the history list and a direct HTTP read of the server's apply history.
 */
package com.talromex.cstoreedu.module.main.study;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.joinhistorydetail.JoinHistoryDetailActivity;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.stub.StubServer;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.dialog.LoadingDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier gives room for every row of the history and picker lists to be laid
 * out, which the getChildCount checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StudyOfflineTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Each test begins against a freshly restarted stub server.
        AppTestSupport.restartServer();
    }

    /** Opens the main screen's study tab on its offline page once the apply history is shown. */
    private View openOfflineTab(String mobile, final int historyRows) throws Exception {
        // logIn yields the intent the main screen is built from.
        Intent intent = AppTestSupport.logIn(mobile, "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        activity.findViewById(R.id.rb_study).performClick();
        View view = null;
        // The view of the last StudyFragment found is kept, so the study tab's fragment must be
        // attached once the radio button is clicked.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyFragment) {
                view = f.getView();
            }
        }
        final RecyclerView history = historyList(view);
        // The adapter count is awaited first, so the history data has arrived even if its rows are
        // not laid out yet.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.getAdapter().getItemCount() == historyRows;
            }
        });
        view.findViewById(R.id.out_line_radio).performClick();
        // the offline page reloads its courses while its loading dialog shows; the picker shows
        // the list as it is when opened
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the closed loading dialog means the reload finished,
                // and the child count means the rows are laid out again.
                return !loading() && history.getChildCount() == historyRows;
            }
        });
        return view;
    }

    /** Whether the page's loading dialog shows. */
    private static boolean loading() {
        // getShownDialogs also returns dialogs already dismissed, so isShowing is checked as well.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView historyList(View view) {
        // The history list sits inside a PullRecyclerView; getRefreshableView yields the
        // RecyclerView whose rows the tests read.
        return ((PullRecyclerView) view.findViewById(R.id.join_history_recyclerView)).getRefreshableView();
    }

    private static void clickYes() {
        // Confirms whichever dialog was shown last, so it must be called right after the click
        // that opens a confirm dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_yes).performClick();
    }

    private static String applyHistoryOnServer(String userUuid) throws Exception {
        // Reads the server's record over plain HTTP, bypassing the app, using the host in the
        // cstoreedu.host system property.
        InputStream in = new URL(System.getProperty("cstoreedu.host")
                + "course/offline/applyhistory?applierUuid=" + userUuid).openStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response body as one string.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void joiningAnOfflineCourseAddsItToTheHistory() throws Exception {
        // This user starts with one row in the apply history.
        final View view = openOfflineTab("13800000001", 1);
        final RecyclerView history = historyList(view);
        // An unstarted course opens nothing.
        history.getChildAt(0).findViewById(R.id.total).performClick();

        // Joining before any course is picked only shows a toast; idling the main looper then runs
        // pending UI work before the picker opens.
        view.findViewById(R.id.join).performClick();
        assertEquals("请选择要参加的培训", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // The picker has three rows. Row 0 is a prompt whose title equals the toast text; rows 1
        // and 2 are courses, and this user has already applied for the one in row 2.
        RecyclerView courses = picker(view, 3);
        assertEquals("请选择要参加的培训", ((TextView) courses.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("门店店长管理研修班", ((TextView) courses.getChildAt(2).findViewById(R.id.title)).getText().toString());
        // A course already applied for is refused by the server.
        courses.getChildAt(2).performClick();
        view.findViewById(R.id.join).performClick();
        clickYes();
        // The refusal arrives from the server asynchronously, so the test polls for its toast.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您已报名该培训，请勿重复报名".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // Reopening the picker and choosing row 1 from the same list view fills the offline field
        // with that course's name.
        view.findViewById(R.id.text_offline).performClick();
        courses.getChildAt(1).performClick();
        assertEquals("鲜食安全操作实训", ((TextView) view.findViewById(R.id.text_offline)).getText().toString());

        view.findViewById(R.id.join).performClick();
        clickYes();
        // Success shows as the history growing from one row to two, with the new application at
        // the top.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.getChildCount() == 2;
            }
        });
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("鲜食安全操作实训", ((TextView) history.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // No activity was started during the whole test, which covers the click on the unstarted
        // course's row at the start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The offline course picker as it shows once its list is laid out with this many rows. */
    private static RecyclerView picker(View view, final int rows) throws Exception {
        view.findViewById(R.id.text_offline).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final RecyclerView courses = ((PullRecyclerView) popup.getContentView().findViewById(R.id.pop_recyclerView)).getRefreshableView();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return courses.getChildCount() == rows;
            }
        });
        return courses;
    }

    @Test
    public void pickerShowsTheReloadedCourses() throws Exception {
        View view = openOfflineTab("13800000001", 1);
        picker(view, 3).getChildAt(1).performClick();

        // The server renames a course; going back to the offline page reloads the list.
        ObjectMapper mapper = new ObjectMapper();
        // A copy of the seed with the third offline course renamed goes into a temporary file,
        // which the restarted server is pointed at through its seed property.
        ObjectNode seed = (ObjectNode) mapper.readTree(new File("stubs/server/seed.json"));
        ((ObjectNode) seed.get("offlineCourses").get(2)).put("name", "门店店长管理研修班（二期）");
        File file = folder.newFile();
        mapper.writeValue(file, seed);
        System.setProperty(StubServer.SEED_PROPERTY, file.getPath());
        try {
            AppTestSupport.restartServer();
        } finally {
            // The property is cleared in finally, so later server restarts use the default seed
            // even if this one throws.
            System.clearProperty(StubServer.SEED_PROPERTY);
        }
        // Switching to the online page and back makes the offline page reload its courses from the
        // reseeded server.
        view.findViewById(R.id.on_line_radio).performClick();
        view.findViewById(R.id.out_line_radio).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the loading dialog is awaited here; picker then waits for its own rows.
                return !loading();
            }
        });
        RecyclerView courses = picker(view, 3);
        assertEquals("门店店长管理研修班（二期）", ((TextView) courses.getChildAt(2).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void detailWithoutAnApplicationSendsNothing() {
        // Built with no intent, the detail screen has no application to report on.
        JoinHistoryDetailActivity detail = Robolectric.buildActivity(JoinHistoryDetailActivity.class).setup().get();
        detail.findViewById(R.id.upload).performClick();
        // The upload click only raises a toast naming the empty courseInstanceUuid.
        assertEquals("课程courseInstanceUuid为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startedCourseRepliesAttendance() throws Exception {
        // This user's single application is for a course that has started, so its row opens the
        // detail screen.
        View view = openOfflineTab("13800000002", 1);
        View row = historyList(view).getChildAt(0);
        assertEquals("郑州市金水区农业路72号培训中心3楼", ((TextView) row.findViewById(R.id.address)).getText().toString());
        row.findViewById(R.id.total).performClick();
        // The intent the row click started is reused to build the detail screen, so it gets the
        // same extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoinHistoryDetailActivity.class.getName(), started.getComponent().getClassName());

        final JoinHistoryDetailActivity detail = Robolectric.buildActivity(JoinHistoryDetailActivity.class, started).setup().get();
        assertEquals("新员工入职培训（郑州）", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // With nothing changed, the upload sends an attending reply, and the server record for
        // u1002 is polled until attending is true.
        detail.findViewById(R.id.upload).performClick();
        clickYes();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return applyHistoryOnServer("u1002").contains("\"attending\":true");
            }
        });

        // Declining needs a reason.
        ((RadioButton) detail.findViewById(R.id.join_out)).setChecked(true);
        // Checking the decline option reveals the reason field.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reason_layout).getVisibility());
        detail.findViewById(R.id.upload).performClick();
        // Uploading with the reason still empty stops at a toast asking for one.
        assertEquals("请输入不参加的原因", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.reason)).setText("门店排班冲突");
        // Idling after setText lets pending UI work run before the next upload reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.upload).performClick();
        clickYes();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The same server record then flips to attending false.
                return applyHistoryOnServer("u1002").contains("\"attending\":false");
            }
        });
    }
}
