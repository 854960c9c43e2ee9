/*
 * Logs in one account and waits until an INFO line under the tag "JPush" reports that setting the
 * tag and alias succeeded. It then checks that JPushInterface's static tag set holds exactly that
 * user's uuid. setUp empties the set first, so tags left by earlier tests in the same JVM cannot
 * spoil the equality check.
 */
package com.talromex.cstoreedu.module.login;

import android.util.Log;

import com.talromex.cstoreedu.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PushTagTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
        // the push stand-in keeps its tags for the whole JVM
        JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), null,
                Collections.<String>emptySet(), null);
    }

    @Test
    public void loginTagsTheDeviceWithTheUserAndTheResultIsLogged() throws Exception {
        AppTestSupport.logIn("13900000002", "123456");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // ShadowLog keeps every log call made during the test, so scanning this tag finds
                // the success line whatever else was logged.
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
                    if (item.type == Log.INFO && "Set tag and alias success".equals(item.msg)) {
                        return true;
                    }
                }
                return false;
            }
        });
        // Singleton equality fails on any extra tag, so only the uuid "u2002" of this account may
        // be present.
        assertEquals(Collections.singleton("u2002"), pushTags());
    }

    /**
     * Same reflective read as in LoginTest; null is passed because sTags is static.
     */
    @SuppressWarnings("unchecked")
    private static Set<String> pushTags() throws Exception {
        Field tags = JPushInterface.class.getDeclaredField("sTags");
        tags.setAccessible(true);
        return (Set<String>) tags.get(null);
    }
}
