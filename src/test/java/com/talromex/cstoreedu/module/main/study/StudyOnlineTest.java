/*
 * Checks how the online study tab groups qualifications and handles pull-to-refresh, against a
 * stub server whose seed is rewritten step by step. restartWithQualifications copies the seed with
 * its qualifications array reversed or emptied. It then stops the current server and starts a new
 * one on the same port with that file, so the app keeps reaching it at the same address. The test
 * logs in, reseeds, reads the two group rows and their grids, and opens one qualification's
 * detail. After reseeding with no qualifications, it pulls the list down to reach the empty view.
 */
package com.talromex.cstoreedu.module.main.study;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.module.studydetail.StudyDetailActivity;
import com.talromex.cstoreedu.stub.StubServer;
import com.talromex.cstoreedu.widgets.PullRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StudyOnlineTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds the current test's server; setUp sets it and restartWithQualifications replaces it, so
     * tearDown stops the latest one.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.restartServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Restarts the server on its port from the seed with its qualifications in reverse order, or none. */
    private void restartWithQualifications(boolean none) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode seed = (ObjectNode) mapper.readTree(new File("stubs/server/seed.json"));
        ArrayNode qualifications = (ArrayNode) seed.get("qualifications");
        // putArray replaces the qualifications field in the seed, while the old array stays
        // readable through the local variable.
        ArrayNode reversed = seed.putArray("qualifications");
        for (int i = qualifications.size() - 1; i >= 0 && !none; i--) {
            reversed.add(qualifications.get(i));
        }
        File file = folder.newFile();
        mapper.writeValue(file, seed);
        // The port is read before stopping, so the new server listens where the app already sends
        // its requests.
        int port = server.getPort();
        server.stop();
        server = StubServer.start(port, file);
    }

    @Test
    public void onlineTabGroupsQualificationsAndReloads() throws Exception {
        Intent intent = AppTestSupport.logIn("13800000001", "123456");
        // Reseeding after login but before the main screen is built means the tab's first load
        // sees the reversed list.
        restartWithQualifications(false);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        activity.findViewById(R.id.rb_study).performClick();
        StudyFragment study = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyFragment) {
                study = (StudyFragment) f;
            }
        }
        final View view = study.getView();
        final PullRecyclerView pull = (PullRecyclerView) view.findViewById(R.id.recyclerView);
        final RecyclerView list = pull.getRefreshableView();
        // Two children means both group rows are laid out.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        // The elective ones come first from the server; the required group is shown first.
        String[][] groups = {{"必修", "食品安全资质", "收银员资质"}, {"选修", "陈列与订货资质", "鲜食制作资质"}};
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(groups[i][0], ((TextView) row.findViewById(R.id.type_name)).getText().toString());
            GridView grid = (GridView) row.findViewById(R.id.my_grid_view);
            assertEquals(2, grid.getChildCount());
            for (int j = 0; j < 2; j++) {
                assertEquals(groups[i][j + 1], ((TextView) grid.getChildAt(j).findViewById(R.id.name)).getText().toString());
                assertEquals(groups[i][0], ((TextView) grid.getChildAt(j).findViewById(R.id.type)).getText().toString());
            }
        }
        ((GridView) list.getChildAt(1).findViewById(R.id.my_grid_view)).getChildAt(1).findViewById(R.id.bg).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q03", ((StudyQualifiction) detail.getSerializableExtra(IntentStart.STUDYQUALIFICTION)).getUuid());

        // With no qualifications left on the server, pulling down shows the empty view.
        restartWithQualifications(true);
        // pullDown starts the refresh that fetches from the reseeded, now empty, server.
        AppTestSupport.pullDown(pull);
        final View empty = view.findViewById(R.id.linear_empty);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // Once the empty view shows, the list itself must be GONE.
        assertEquals(View.GONE, pull.getVisibility());
    }
}
