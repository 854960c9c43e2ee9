/*
 * Robolectric test of the course search screen, opened through IntentStart the way the app opens
 * it, after restarting the stub server and logging in. The search helper types a key and taps the
 * search button. The test checks the toast for a blank key and the course tree built for a
 * matching key. It also checks that a course's first button starts DoStudyActivity for that
 * course, and that a key matching nothing shows the empty view and hides the tree.
 */
package com.talromex.cstoreedu.module.searechstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.dostudy.DoStudyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall w360dp-h1400dp screen gives the course tree room, so every row the test counts is laid
 * out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SearchStudyTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
        // Every search below runs after logging in as this seeded account.
        AppTestSupport.logIn("13800000001", "123456");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void search(SearchStudyActivity activity, String key) throws Exception {
        ((EditText) activity.findViewById(R.id.search_edittext)).setText(key);
        // The click, not the text change, starts the search.
        activity.findViewById(R.id.search_text).performClick();
        // lets the debounced search button take the next tap
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchShowsTheMatchingCourseTree() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.getInstance().startSearchStudyActivity(from);
        final SearchStudyActivity activity = Robolectric.buildActivity(SearchStudyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        // Two spaces count as no key: the screen answers with a toast instead of searching, so
        // blank input is rejected just like empty input.
        search(activity, "  ");
        assertEquals("请输入课程名称", ShadowToast.getTextOfLatestToast());

        search(activity, "收银");
        final View tree = activity.findViewById(R.id.tree_root);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three study_go1 buttons, one per course, signal that the tree has loaded.
                return AppTestSupport.findAll(tree, R.id.study_go1).size() == 3;
            }
        });
        // The tree nests qualification, then sort, then course: one qualification with its type
        // label, two sorts and three course titles, each list read in tree order.
        assertEquals("收银员资质", text(AppTestSupport.findAll(tree, R.id.name).get(0)));
        assertEquals("(必修)", text(AppTestSupport.findAll(tree, R.id.type).get(0)));
        List<View> sorts = AppTestSupport.findAll(tree, R.id.text_title);
        assertEquals("收银基础", text(sorts.get(0)));
        assertEquals("支付方式", text(sorts.get(1)));
        List<View> titles = AppTestSupport.findAll(tree, R.id.title);
        assertEquals("收银机基本操作", text(titles.get(0)));
        assertEquals("现金与找零规范", text(titles.get(1)));
        assertEquals("会员卡与移动支付", text(titles.get(2)));

        // The third course's study button passes that course, c0103, as a Serializable extra.
        AppTestSupport.findAll(tree, R.id.study_go1).get(2).performClick();
        Intent study = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("c0103", ((Course) study.getSerializableExtra(IntentStart.COURSE)).getUuid());

        // A key matching nothing swaps the tree for the empty view; the wait polls because the
        // reply arrives asynchronously.
        search(activity, "没有这门课");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.linear_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, tree.getVisibility());
    }
}
