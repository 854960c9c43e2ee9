/*
 * Checks that the package's launch intent resolves to LoginActivity and that the activity built
 * from it shows the name field, the password field and the login button.
 */
package com.talromex.cstoreedu.module.login;

import android.content.Intent;
import android.view.View;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {

    @Before
    public void setUp() throws Exception {
        // Building LoginActivity also starts its update check, as UpdateTest shows, so a fresh
        // server is needed here too.
        AppTestSupport.restartServer();
    }

    @Test
    public void appStartsToTheLoginForm() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talromex.cstoreedu");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // isShown is true only when the view and every ancestor are visible, so this also proves
        // that no container hides the form.
        for (int id : new int[] {R.id.edt_name, R.id.edt_password, R.id.btn_login}) {
            View view = activity.findViewById(id);
            assertTrue(view.isShown());
        }
    }
}
