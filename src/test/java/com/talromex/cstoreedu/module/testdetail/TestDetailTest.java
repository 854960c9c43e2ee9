/*
 * Robolectric test of the test-detail screen's course tree, checked against the stub server's
 * results for two seeded accounts. open starts TestDetailActivity with a qualification as its only
 * extra and records the controller for tearDown. row waits until a course name appears in the tree
 * and returns that course's row. assertStarted checks the next started screen and its course and
 * check-type extras. The test walks passed, failed, untested and pending rows, their state icons
 * and buttons, and where test_go and look_test lead.
 */
package com.talromex.cstoreedu.module.testdetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.dotest.DoTestActivity;
import com.talromex.cstoreedu.module.takephoto.TakePhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestDetailTest {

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
    public void courseTreeShowsEachStateWithItsButtons() throws Exception {
        // This account's results give q01 one passed, one failed and one untested course.
        AppTestSupport.logIn("13800000002", "123456");
        TestDetailActivity activity = open("q01", "收银员资质");

        View passed = row(activity, "收银机基本操作");
        assertEquals("已合格", text(passed, R.id.text_state));
        assertEquals(View.GONE, passed.findViewById(R.id.test_go).getVisibility());
        assertEquals(View.VISIBLE, passed.findViewById(R.id.look_test).getVisibility());

        View failed = row(activity, "现金与找零规范");
        // The failed state is told apart by the drawable resource the icon's background was
        // created from.
        assertEquals(R.mipmap.study_unpass,
                shadowOf(failed.findViewById(R.id.image_state).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.test_go).getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.look_test).getVisibility());

        View untested = row(activity, "会员卡与移动支付");
        // An untested course hides its icon with INVISIBLE, keeping its space, and offers a test
        // but no review.
        assertEquals(View.INVISIBLE, untested.findViewById(R.id.image_state).getVisibility());
        assertEquals(View.VISIBLE, untested.findViewById(R.id.test_go).getVisibility());
        assertEquals(View.GONE, untested.findViewById(R.id.look_test).getVisibility());

        // One check type: straight to the photo screen; look_test reviews it.
        failed.findViewById(R.id.test_go).performClick();
        assertStarted(activity, TakePhotoActivity.class, "c0102", "t010201");
        failed.findViewById(R.id.look_test).performClick();
        // Reviewing starts DoTestActivity for the same course and check type, with no
        // attachmentId.
        Intent review = assertStarted(activity, DoTestActivity.class, "c0102", "t010201");
        assertNull(review.getStringExtra("attachmentId"));

        // Several check types: the 考试类型 dialog picks one.
        untested.findViewById(R.id.test_go).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("考试类型", ((TextView) dialog.findViewById(R.id.dialog_textview_text)).getText().toString());
        // Picks the option labelled 他人检核 by its text, then confirms; that choice is check type
        // t010302.
        AppTestSupport.findText(dialog.getWindow().getDecorView(), "他人检核").performClick();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertStarted(activity, TakePhotoActivity.class, "c0103", "t010302");

        // Switching accounts changes the results. This account has a q03 course awaiting review,
        // shown by look_test's label and the study_passing icon.
        AppTestSupport.logIn("13800000001", "123456");
        View pending = row(open("q03", "鲜食制作资质"), "关东煮制作流程");
        assertEquals("待评审", text(pending, R.id.look_test));
        assertEquals(R.mipmap.study_passing,
                shadowOf(pending.findViewById(R.id.image_state).getBackground()).getCreatedFromResId());
    }

    /**
     * The qualification travels as the "StudyQualifiction" extra, put on the intent directly.
     */
    private TestDetailActivity open(String uuid, String name) {
        StudyQualifiction q = new StudyQualifiction();
        q.setUuid(uuid);
        q.setName(name);
        Intent intent = new Intent().putExtra("StudyQualifiction", q);
        ActivityController<TestDetailActivity> c = Robolectric.buildActivity(TestDetailActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The tree row of a course, once the courses have loaded. */
    private static View row(final TestDetailActivity activity, final String course) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Laying out on each poll lets the tree add rows for courses that arrived since
                // the last check.
                AppTestSupport.layOut(activity);
                return AppTestSupport.findText(activity.findViewById(R.id.tree_root), course) != null;
            }
        });
        // The course name's TextView sits two levels below its row, so its grandparent is the row
        // whose other views are looked up.
        return (View) AppTestSupport.findText(activity.findViewById(R.id.tree_root), course).getParent().getParent();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent assertStarted(TestDetailActivity activity, Class<?> screen, String course, String type) {
        // Consumes one started intent, so each call must follow exactly one start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(course, started.getStringExtra("courseUuid"));
        assertEquals(type, ((CourseCheckType) started.getSerializableExtra("courseCheckType")).getUuid());
        return started;
    }
}
