/*
 * Robolectric test of the store picker reached from the registration screen. It opens
 * RegisterActivity, follows the intent that tapping the store field starts, and builds
 * SearchActivity from it. It then checks that the list loads four stores and narrows as text is
 * typed, and that tapping a row closes the picker and writes the chosen store back into the
 * register field. Loading and filtering finish asynchronously against the stub server, so each
 * step waits on the list's child count through AppTestSupport.waitFor.
 */
package com.talromex.cstoreedu.module.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.register.RegisterActivity;
import com.talromex.cstoreedu.widgets.PullRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly restarted stub server, so the stores the list loads are
        // the same in every run.
        AppTestSupport.restartServer();
    }

    @Test
    public void typingFiltersTheStoresAndTheTappedOneGoesBackToRegister() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.store_information_textview).performClick();
        Intent started = shadowOf(register).getNextStartedActivity();
        // The picker is told which screen asked for it, and the same fragment type is later passed
        // to prepareInitData.
        assertEquals("RegisterFragment", started.getStringExtra("fragmentType"));
        // Building SearchActivity from the recorded intent gives it the extras the real start
        // would carry.
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        final RecyclerView list = ((PullRecyclerView) search.findViewById(R.id.recyclerView)).getRefreshableView();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 4;
            }
        });

        // Loads the stores a second time. The wait below reads ShadowDialog.getLatestDialog()
        // without a null check, so this load is expected to show a dialog. Once that dialog is
        // dismissed, the list must still hold four entries.
        search.searchPresenter.prepareInitData("RegisterFragment");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Runs posted main-thread work so the adapter has taken the reloaded data before its count
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getItemCount());

        EditText key = (EditText) search.findViewById(R.id.store_information_edittext);
        // Filtering is driven by the text change itself, with no search button pressed. Two of the
        // four stores contain this key and remain, in the order asserted below.
        key.setText("加盟");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        assertEquals("洛阳中州路加盟店[410301]", row(list, 0));
        assertEquals("开封鼓楼加盟店[410201]", row(list, 1));
        // The key also matches the bracketed code, which here leaves only store 410102.
        key.setText("410102");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        assertEquals("郑州花园路店[410102]", row(list, 0));

        list.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        // The register field's format differs from the list row: a space separates the name from
        // the bracketed code.
        assertEquals("郑州花园路店 [410102]",
                ((TextView) register.findViewById(R.id.store_information_textview)).getText().toString());
    }

    /**
     * Reads the store name of the i-th laid-out child, so i is a position among the rows on
     * screen, not an adapter index.
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.txt_item_zone_name)).getText().toString();
    }
}
