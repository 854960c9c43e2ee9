/*
 * Tests the self-graded practice screen for course c0102. It opens DoPracticeActivity with a
 * "self" check type. A submission with a topic unanswered is refused with a toast. The paper is
 * then graded with the stub server stopped, and "practice again" reloads a fresh paper that now
 * passes. A second test uses a check type the course lacks, and then a course with no topics. The
 * paper helper waits for each reload, and passImage reads which mipmap the stamp was built from.
 */
package com.talromex.cstoreedu.module.dopractice;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.CourseCheckType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Held so that tearDown can destroy the activity each test built; it stays null if a test
     * fails before building one.
     */
    private ActivityController<DoPracticeActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Destroying the activity here also runs when an assertion fails partway through a
            // test.
            controller.destroy();
        }
    }

    @Test
    public void practiceIsGradedOnTheDeviceAndStartsAgain() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        // "self" marks the check as one the device grades.
        CourseCheckType self = new CourseCheckType();
        self.setUuid("t010201");
        self.setCheckType("self");
        controller = Robolectric.buildActivity(DoPracticeActivity.class,
                new Intent().putExtra("courseUuid", "c0102").putExtra("courseCheckType", self)).setup();
        DoPracticeActivity practice = controller.get();
        TextView upload = (TextView) practice.findViewById(R.id.upload);
        ListView paper = paper(practice);
        assertEquals("顾客支付100元现金，应收37.5元，应找零多少？", title(paper, 0));
        // tap is used rather than performClick, so the toast it raises can be read at once after
        // it.
        AppTestSupport.tap(upload);
        assertEquals("您还有题目未作答", ShadowToast.getTextOfLatestToast());

        // A (40) and B (30) right, the true/false left at B (wrong): 70 of 80. No server needed.
        AppTestSupport.restartServer().stop();
        // In each topic row, view id 1 is option A and id 2 is option B. This picks A in the first
        // topic and B in the second.
        paper.getChildAt(0).findViewById(1).performClick();
        paper.getChildAt(1).findViewById(2).performClick();
        AppTestSupport.tap(upload);
        AppTestSupport.confirm();
        // After grading, the upload button turns into the "practice again" action, and 70 falls
        // short, so the stamp is the not-passed mipmap.
        assertEquals("再练一次", upload.getText().toString());
        assertEquals(R.mipmap.nupass, passImage(practice));

        // The server has to be up again, because "practice again" reloads the paper from it.
        AppTestSupport.restartServer();
        AppTestSupport.tap(upload);
        // paper waits until the reloaded list is laid out and the button reads 提交 again, so the
        // old graded paper is never returned.
        paper = paper(practice);
        assertEquals("提交", upload.getText().toString());
        // A fresh attempt hides the stamp instead of keeping the last result.
        assertEquals(View.INVISIBLE, practice.findViewById(R.id.is_pass).getVisibility());
        paper.getChildAt(0).findViewById(1).performClick();
        paper.getChildAt(1).findViewById(2).performClick();
        // Tapping the true/false row's title switches it off B to the right answer. With A and B
        // also right, every topic is right and the stamp turns to pass.
        AppTestSupport.tap(paper.getChildAt(2).findViewById(R.id.title_linear));
        AppTestSupport.tap(upload);
        AppTestSupport.confirm();
        assertEquals(R.mipmap.pass, passImage(practice));
    }

    @Test
    public void withoutACourseOrTopicsThereIsNothingToSubmit() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        CourseCheckType self = new CourseCheckType();
        self.setUuid("t019999");
        // t019999 is not a check type of c0102, so loading fails with the toast below and no paper
        // is shown.
        self.setCheckType("self");
        controller = Robolectric.buildActivity(DoPracticeActivity.class,
                new Intent().putExtra("courseUuid", "c0102").putExtra("courseCheckType", self)).setup();
        DoPracticeActivity practice = controller.get();
        AppTestSupport.waitForToast("该课程没有此考核方式");
        // With no paper loaded, submitting reports that no topics are set, and nothing goes to the
        // server.
        AppTestSupport.tap(practice.findViewById(R.id.upload));
        assertEquals("当前学习项没有设置题目", ShadowToast.getTextOfLatestToast());

        // A course delivered without a topic list shows the empty placeholder.
        ((DoPracticeFragment) practice.getFragmentManager().findFragmentByTag("do_try_view")).showContentView(new Course());
        // The fragment is found by the tag "do_try_view". An empty Course has no topic list, and
        // that is the case that shows the placeholder.
        assertEquals(View.VISIBLE, practice.findViewById(R.id.linear_empty).getVisibility());
    }

    /** The list of topics once the paper has (re)loaded. */
    private static ListView paper(final DoPracticeActivity practice) throws Exception {
        final ViewGroup group = (ViewGroup) practice.findViewById(R.id.view_group);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list only gets row views once it is laid out, so each poll lays the activity
                // out again before counting.
                AppTestSupport.layOut(practice);
                // Three checks: the group holds the list, the list has rows, and the button reads
                // 提交. The last one skips a paper still showing the previous result.
                return group.getChildCount() > 0 && ((ListView) group.getChildAt(0)).getChildCount() > 0
                        && "提交".equals(((TextView) practice.findViewById(R.id.upload)).getText().toString());
            }
        });
        return (ListView) group.getChildAt(0);
    }

    private static String title(ListView paper, int position) {
        return ((TextView) paper.getChildAt(position).findViewById(R.id.text_title)).getText().toString();
    }

    private static int passImage(DoPracticeActivity practice) {
        // Returns the resource id the stamp's drawable was created from, to compare with
        // R.mipmap.pass or R.mipmap.nupass.
        return shadowOf(((ImageView) practice.findViewById(R.id.is_pass)).getDrawable()).getCreatedFromResId();
    }
}
