/*
 * Checks the home tab of MainActivity against the test server's data. It covers four qualification
 * rows with their names, their required or optional labels and one row's progress. It also covers
 * a row click that opens StudyDetailActivity with that qualification, the search and study
 * entries, and an unread badge that hides once the message is opened in MessageActivity. The tall
 * screen qualifier gives room for all four rows to be laid out as children, so child indexes equal
 * list positions. The data arrives later, so each dependent check first polls with
 * AppTestSupport.waitFor.
 */
package com.talromex.cstoreedu.module.main.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.module.message.MessageActivity;
import com.talromex.cstoreedu.module.searechstudy.SearchStudyActivity;
import com.talromex.cstoreedu.module.studydetail.StudyDetailActivity;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.RoundProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @Test
    public void homeTabShowsQualificationsAndEntries() throws Exception {
        Intent intent = AppTestSupport.logIn("13800000001", "123456");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        HomeFragment home = null;
        // Scans the fragments held by MainActivity for the home tab; if none were found, home
        // would stay null and getView would fail.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        final View view = home.getView();
        // PullRecyclerView wraps the list; the rows are children of the inner RecyclerView it
        // returns.
        final RecyclerView list = ((PullRecyclerView) view.findViewById(R.id.recyclerView)).getRefreshableView();
        final TextView unread = (TextView) view.findViewById(R.id.unread_count);
        // Wait until both the rows and the unread badge have arrived.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0 && unread.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(4, list.getChildCount());
        String[] names = {"收银员资质", "食品安全资质", "鲜食制作资质", "陈列与订货资质"};
        // Labels in the same row order as the names.
        String[] types = {"(必修)", "(必修)", "(选修)", "(选修)"};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(types[i], ((TextView) row.findViewById(R.id.type)).getText().toString());
        }
        // The second row's progress bar must show 50.
        assertEquals(50, ((RoundProgressBar) list.getChildAt(1).findViewById(R.id.image_precent)).getProgress());

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked row's qualification is passed as a Serializable extra; "q02" is the second
        // item's uuid, which ties the click to the row position.
        StudyQualifiction picked = (StudyQualifiction) detail.getSerializableExtra(IntentStart.STUDYQUALIFICTION);
        assertEquals("q02", picked.getUuid());

        view.findViewById(R.id.layout_search_study).performClick();
        assertEquals(SearchStudyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        view.findViewById(R.id.layout_study).performClick();
        // The study entry switches the pager to page 1 rather than starting an activity.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.main_viewpager)).getCurrentItem());

        // One unread message; reading it in the message list takes the count away.
        assertEquals("1", unread.getText().toString());
        view.findViewById(R.id.layout_message).performClick();
        Intent messages = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // Built from the recorded intent, as a real start would be.
        MessageActivity messageActivity = Robolectric.buildActivity(MessageActivity.class, messages).setup().get();
        final RecyclerView messageList = ((PullRecyclerView) messageActivity.findViewById(R.id.recyclerView)).getRefreshableView();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two messages are expected before one can be opened.
                return messageList.getChildCount() == 2;
            }
        });
        // Opening the first message marks it read, and the same badge view on the home tab must
        // then be hidden.
        messageList.getChildAt(0).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unread.getVisibility() == View.GONE;
            }
        });
    }
}
