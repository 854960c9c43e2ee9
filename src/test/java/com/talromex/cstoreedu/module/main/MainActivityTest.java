/*
 * Exercises MainActivity after a real login. The bottom radio buttons and the ViewPager keep each
 * other in step across four pages. A first back press only shows a toast, and a second one starts
 * the home screen without finishing the activity. On resume, a stored time far in the past clears
 * the pdf folder and the cache directory, replaces the stored time and shows "0K" in the mine tab.
 * Each test builds MainActivity from the intent that AppTestSupport.logIn returns.
 */
package com.talromex.cstoreedu.module.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @Test
    public void tabsFollowMenuAndPager() throws Exception {
        Intent intent = AppTestSupport.logIn("13800000001", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_viewpager);
        // From button to page: rb_test selects page 2, and rb_home later selects page 0.
        activity.findViewById(R.id.rb_test).performClick();
        assertEquals(2, pager.getCurrentItem());
        // From page to button: page 1 checks rb_study and page 3 checks rb_mine.
        pager.setCurrentItem(1);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_study)).isChecked());
        pager.setCurrentItem(3);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_mine)).isChecked());
        activity.findViewById(R.id.rb_home).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesHome() throws Exception {
        Intent intent = AppTestSupport.logIn("13800000001", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains any intent started during setup, so the later null check sees only what the back
        // presses start.
        shadowOf(activity).getNextStartedActivity();
        // onKeyDown is called directly twice in a row, so the second press surely falls within the
        // two-second window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Leaving for the home screen by intent keeps the activity alive.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void oldStoredTimeClearsTheCacheOnResume() throws Exception {
        Intent intent = AppTestSupport.logIn("13800000001", "123456");
        File pdf = new File(FileUtils.getRootFilePath() + "/pdfView/old.pdf");
        pdf.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(pdf);
        // A 4096-byte file makes the size shown before clearing differ from "0K".
        out.write(new byte[4096]);
        out.close();
        File cached = new File(CStoreEduApplication.getInstance().getCacheDir(), "old.tmp");
        new FileOutputStream(cached).close();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // Looked up once; the same view is read again after the cache is cleared.
        TextView cacheSize = (TextView) activity.findViewById(R.id.cache_size);
        // A resume within three days of the stored time keeps the files.
        controller.pause().resume();
        assertTrue(pdf.exists());
        assertFalse("0K".equals(cacheSize.getText().toString()));
        CStoreEduApplication.getInstance().getRepositoryComponent().getDataRepository()
                .saveTime("2000-01-01 00:00:00");
        controller.pause().resume();
        // Runs main-looper messages posted while clearing, such as the size refresh, before the
        // files and label are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(pdf.exists());
        assertFalse(cached.exists());
        // Clearing stores a new time, so the saved value no longer starts with "2000".
        assertFalse(CStoreEduApplication.getInstance().getRepositoryComponent().getDataRepository()
                .getTime().startsWith("2000"));
        // The mine tab hears EventReflashCacheSize and shows the emptied size.
        assertEquals("0K", cacheSize.getText().toString());
    }
}
