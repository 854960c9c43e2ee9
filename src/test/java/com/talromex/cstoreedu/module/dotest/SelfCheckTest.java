/*
 * Tests the self-graded exam screen, and shares submit and checkIntent with the other check tests.
 * The first test opens the test detail for qualification q01 and puts DoTestActivity on top of it.
 * It answers the three topics to score exactly the pass mark of 60, then checks the review. It
 * also checks that the detail behind now shows the course passed. Other tests cover a wrong answer
 * on a question with no title, and a paper with no topics. Every controller goes through open(),
 * so tearDown destroys them all.
 */
package com.talromex.cstoreedu.module.dotest;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.testdetail.TestDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {

    /**
     * Every controller built through open() is listed here, so tearDown destroys the activities in
     * each test, including the detail screen left behind the exam.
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
    public void exactAnswersAddUpToThePassMarkAndTheResultIsReviewed() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        StudyQualifiction q = new StudyQualifiction();
        q.setUuid("q01");
        // The detail is opened first so it sits behind the exam, as it would on a device, and the
        // test can watch it reload.
        final TestDetailActivity detail = open(TestDetailActivity.class, new Intent().putExtra("StudyQualifiction", q));
        final DoTestActivity test = open(DoTestActivity.class, checkIntent("c0101", "t010101", "self", 60));
        ListView paper = paper(test);
        assertEquals("收银员开始收银前，第一步应当做什么？", title(paper, 0));
        assertEquals("结账时需要向顾客确认的内容有哪些？(多选)", title(paper, 1));
        assertEquals("收银员离开收银台时可以不退出登录", title(paper, 2));

        // With topics unanswered, the screen refuses to submit and shows a toast.
        AppTestSupport.tap(test.findViewById(R.id.upload));
        assertEquals("您还有题目未作答", ShadowToast.getTextOfLatestToast());

        // Single choice B (30, right), multiple A,B of A,B,C (40, not exact), true/false left at B
        // (30, right): 60, the pass mark.
        paper.getChildAt(0).findViewById(2).performClick();
        // These two clicks select A and then B in the multiple-choice topic, leaving C unselected.
        paper.getChildAt(1).findViewById(1).performClick();
        paper.getChildAt(1).findViewById(2).performClick();
        submit(test);
        // 30 + 30 = 60, which meets the pass mark of 60 passed in checkIntent, so the stamp is the
        // pass mipmap.
        assertEquals(60, test.doTestPresenter.getCourse().getCheckGrade());
        ImageView stamp = (ImageView) test.findViewById(R.id.is_pass);
        assertTrue(stamp.isShown());
        assertEquals(R.mipmap.pass, shadowOf(stamp.getDrawable()).getCreatedFromResId());
        // After submission the paper reloads as a review, so the list is fetched again. Each title
        // then ends with its correct answer, and the first title is checked to keep its text.
        paper = paper(test);
        assertTrue(title(paper, 1).endsWith("(正确答案 A,B,C)"));
        assertEquals("收银员开始收银前，第一步应当做什么？", title(paper, 0));

        // The test detail behind reloads and shows the course passed.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AppTestSupport.layOut(detail);
                // The detail reloads on its own. Each poll lays it out and looks for the "已合格"
                // text in the same row as the course name.
                TextView course = AppTestSupport.findText(detail.findViewById(R.id.tree_root), "收银机基本操作");
                View row = (View) course.getParent();
                return AppTestSupport.findText(row, "已合格") != null;
            }
        });
    }

    @Test
    public void aWrongQuestionWithoutATitleIsReviewedWithTheRightAnswer() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        final DoTestActivity test = open(DoTestActivity.class, checkIntent("c0402", "t040201", "self", 60));
        // The first question has no title: A is wrong (B is right); the true/false left at B is
        // right, 50 of 60.
        paper(test).getChildAt(0).findViewById(1).performClick();
        submit(test);
        // With no title to show, the review row reads only the correct-answer note.
        assertEquals("(正确答案 B)", title(paper(test), 0));
    }

    @Test
    public void aPaperWithoutTopicsShowsTheEmptyPanel() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        DoTestActivity test = open(DoTestActivity.class, checkIntent("c0101", "t010101", "self", 60));
        paper(test);
        DoTestFragment fragment = (DoTestFragment) test.getFragmentManager().findFragmentByTag("do_test_view");
        // Both the choice view and the true/false view show the empty panel when given a null
        // list.
        fragment.showChoice(null, false);
        assertTrue(test.findViewById(R.id.linear_empty).isShown());
        fragment.showTrueOrFalse(null, false);
        assertTrue(test.findViewById(R.id.linear_empty).isShown());
    }

    /** Submits the answers with 确定 and waits for their review, when upload reads 退出. */
    static void submit(final DoTestActivity test) throws Exception {
        // The answers go to the server only after the confirmation dialog, and the review has come
        // back once the button reads 退出.
        AppTestSupport.tap(test.findViewById(R.id.upload));
        AppTestSupport.confirm();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "退出".equals(((TextView) test.findViewById(R.id.upload)).getText().toString());
            }
        });
    }

    /**
     * Builds the intent DoTestActivity reads. The course uuid, the check type with its uuid, kind
     * and pass mark, and an attachment id made from the course all go in as extras.
     */
    static Intent checkIntent(String course, String type, String checkType, int passGrade) {
        CourseCheckType t = new CourseCheckType();
        t.setUuid(type);
        t.setCheckType(checkType);
        t.setPassGrade(passGrade);
        return new Intent().putExtra("courseUuid", course).putExtra("courseCheckType", t)
                .putExtra("attachmentId", "photo-" + course);
    }

    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume, so it is ready to use as
        // soon as this returns.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The list of topics once the paper has loaded. */
    private static ListView paper(final DoTestActivity test) throws Exception {
        final ViewGroup group = (ViewGroup) test.findViewById(R.id.view_group);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AppTestSupport.layOut(test);
                // The first child must be a ListView before the cast below. Other check types put
                // a different view first, and a paper that is still loading has no rows yet.
                return group.getChildCount() > 0 && group.getChildAt(0) instanceof ListView
                        && ((ListView) group.getChildAt(0)).getChildCount() > 0;
            }
        });
        return (ListView) group.getChildAt(0);
    }

    private static String title(ListView paper, int position) {
        return ((TextView) paper.getChildAt(position).findViewById(R.id.text_title)).getText().toString();
    }
}
