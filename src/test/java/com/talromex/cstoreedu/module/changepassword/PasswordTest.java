/*
 * Drives a password change from the Mine screen through PasswordActivity against the stub server,
 * then checks which password logs in. The test opens Mine and follows the intent it starts. It
 * submits three forms the screen rejects by itself, then a wrong old password the server refuses,
 * then a correct change. Last, it shows that only the new password logs in.
 */
package com.talromex.cstoreedu.module.changepassword;

import android.content.Intent;
import android.widget.EditText;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static final String MOBILE = "13900000001";

    @Before
    public void setUp() throws Exception {
        // The test changes this account's password on the server, so the server is restarted first
        // to give each run its own copy of it.
        AppTestSupport.restartServer();
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() throws Exception {
        MainActivity main = AppTestSupport.openMine(MOBILE, "123456");
        main.findViewById(R.id.re_change_password).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent Mine started, so it gets the same extras a real
        // tap would give it.
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();

        // This empty old field, the empty new field and the mismatched pair below all fail the
        // screen's own checks, so no confirmation dialog is clicked before their toasts.
        submit(activity, "", "654321", "654321");
        AppTestSupport.waitForToast(activity.getString(R.string.old_password_not_null));
        submit(activity, "123456", "", "654321");
        AppTestSupport.waitForToast(activity.getString(R.string.new_password_not_null));
        submit(activity, "123456", "654321", "654320");
        AppTestSupport.waitForToast(activity.getString(R.string.password_not_equals));

        // A wrong old password passes the local checks and so reaches the confirmation dialog;
        // only after yes does the server refuse it.
        submit(activity, "111111", "654321", "654321");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_yes).performClick();
        AppTestSupport.waitForToast(activity.getString(R.string.password_fail));

        submit(activity, "123456", "654321", "654321");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_yes).performClick();
        AppTestSupport.waitForToast(activity.getString(R.string.password_success));
        // A successful change finishes the screen.
        assertTrue(activity.isFinishing());

        // startLogIn is used because this attempt is expected to fail: the old password is now
        // refused with a toast.
        AppTestSupport.startLogIn(MOBILE, "123456");
        AppTestSupport.waitForToast("密码错误");
        Intent started = AppTestSupport.logIn(MOBILE, "654321");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Fills all three fields before the click, so the screen's validation reads the values given
     * here. Pass an empty string to leave a field empty.
     */
    private static void submit(PasswordActivity activity, String old, String new1, String new2) {
        ((EditText) activity.findViewById(R.id.old_password_et)).setText(old);
        ((EditText) activity.findViewById(R.id.new_password_et1)).setText(new1);
        ((EditText) activity.findViewById(R.id.new_password_et2)).setText(new2);
        activity.findViewById(R.id.password_ok).performClick();
    }
}
