/*
 * Checks the test tab on the main screen. After login, it waits for the qualification rows and
 * reads them in view order as each group label with a colon, followed by its grid's names. It then
 * opens one qualification's test detail. Finally it posts a reload event while no server answers
 * and expects the empty view. The main screen's controller is kept in a field so tearDown can
 * destroy it after the test.
 */
package com.talromex.cstoreedu.module.main.test;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.EventReflashTestDetail;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.module.testdetail.TestDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestTabTest {

    /**
     * Set only when a test builds the main screen; tearDown skips destroy while it is null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.destroy();
        }
    }

    @Test
    public void qualificationsGroupedByTypeOpenTheirDetailAndAFailedReloadShowsEmpty() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.logIn("13800000001", "123456")).setup();
        final MainActivity activity = main.get();
        final View tab = testTab(activity).getView();
        // Each poll lays the activity out first, so the fragment's rows exist as views before the
        // elective label is searched for.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AppTestSupport.layOut(activity);
                return AppTestSupport.findText(tab, "选修") != null;
            }
        });
        // The expected string is List.toString of what rows collects: group labels carry a
        // trailing colon and names follow in grid order.
        assertEquals("[必修:, 收银员资质, 食品安全资质, 选修:, 鲜食制作资质, 陈列与订货资质]", rows(tab).toString());

        ((View) AppTestSupport.findText(tab, "鲜食制作资质").getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestDetailActivity.class.getName(), started.getComponent().getClassName());
        // The extra is read with the literal key StudyQualifiction.
        assertEquals("q03", ((StudyQualifiction) started.getSerializableExtra("StudyQualifiction")).getUuid());

        // A reload asked for by EventReflashTestDetail that fails leaves the empty view.
        AppTestSupport.restartServer().stop();
        EventReflashTestDetail event = new EventReflashTestDetail();
        event.setReflash(true);
        // The event goes out on the default EventBus with reflash set to true, asking the tab to
        // reload.
        EventBus.getDefault().post(event);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.findViewById(R.id.linear_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, tab.findViewById(R.id.recyclerView).getVisibility());
    }

    private static Fragment testTab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TestFragment) {
                return f;
            }
        }
        // Thrown when no TestFragment is attached, failing the test with that message.
        throw new AssertionError("no test tab");
    }

    /** Each row's type followed by the names in its grid. */
    private static List<String> rows(View tab) {
        List<String> out = new ArrayList<>();
        collect(tab, out);
        return out;
    }

    /**
     * Walks the view tree depth first. A type_name view adds its text plus a colon, and the walk
     * continues into it if it is a group. A GridView adds each cell's name and is not descended
     * into, so its cells are read only through their name views.
     */
    private static void collect(View v, List<String> out) {
        if (v.getId() == R.id.type_name) {
            out.add(((TextView) v).getText() + ":");
        } else if (v instanceof GridView) {
            GridView grid = (GridView) v;
            for (int i = 0; i < grid.getChildCount(); i++) {
                out.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
            }
            return;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
