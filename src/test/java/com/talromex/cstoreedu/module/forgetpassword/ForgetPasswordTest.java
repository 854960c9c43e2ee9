/*
 * Drives the forgotten-password flow end to end under Robolectric. The login screen's link starts
 * ForgetPasswordActivity. Its first step asks for a mobile number and a check code read back from
 * the test server, and its second step takes the new password twice. The first test checks the
 * refusal toast at each step, checks that a confirmed reset finishes the activity, and checks that
 * afterwards the old password fails while the new one reaches MainActivity. The second test clears
 * the saved repository data between the two steps, then checks that the reset is refused, no
 * loading dialog stays up and the activity stays open.
 */
package com.talromex.cstoreedu.module.forgetpassword;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.login.LoginActivity;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.stub.StubServer;
import com.talromex.cstoreedu.widgets.dialog.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * Mobile number used for every request in both tests; the server's issued check code is looked
     * up by this same value.
     */
    private static final String MOBILE = "13800000002";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets the server returned by a fresh restart, so the password changed by the
        // first test does not carry into the second.
        server = AppTestSupport.restartServer();
    }

    @Test
    public void checkCodeLetsTheUserSetANewPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        // The click only records the intent, so the activity is built from it by hand; the class
        // check proves the link targets the right screen.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        final ForgetPasswordActivity activity =
                Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();

        // Sending with an empty mobile field must be refused with a local toast.
        click(activity, R.id.send_check_code);
        AppTestSupport.waitForToast(activity.getString(R.string.mobile_not_null));
        type(activity, R.id.mobile_edittext, MOBILE);
        click(activity, R.id.send_check_code);
        AppTestSupport.waitForToast(activity.getString(R.string.checkCode_send_success));
        // The code is read from the server rather than hard-coded, so a wrong one can be made by
        // appending a digit.
        String code = server.getCheckCode(MOBILE);

        // For example, an issued code of "1234" becomes "12340", which the server must reject with
        // its own message.
        type(activity, R.id.check_code_edittext, code + "0");
        click(activity, R.id.next_step);
        AppTestSupport.waitForToast("验证码错误");
        type(activity, R.id.check_code_edittext, code);
        click(activity, R.id.next_step);
        // Step two only appears after the server accepts the code, and that reply arrives later,
        // so poll until the layout is visible.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.layout_step_two).getVisibility() == View.VISIBLE;
            }
        });

        type(activity, R.id.new_password_edittext, "654321");
        // The copies 654321 and 654320 differ, so confirm must stop with the not-equal toast.
        type(activity, R.id.copy_new_password_edittext, "654320");
        click(activity, R.id.confirm);
        AppTestSupport.waitForToast(activity.getString(R.string.password_not_equals));
        type(activity, R.id.copy_new_password_edittext, "654321");
        click(activity, R.id.confirm);
        AppTestSupport.waitForToast(activity.getString(R.string.reset_password_success));
        assertTrue(activity.isFinishing());

        // The reset must have reached the server: the old password now fails and the new one opens
        // MainActivity.
        AppTestSupport.startLogIn(MOBILE, "123456");
        AppTestSupport.waitForToast("密码错误");
        Intent started = AppTestSupport.logIn(MOBILE, "654321");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void resetWithTheSavedUserGoneAsksToVerifyAgainAndHidesTheLoading() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        // Same first step as the test above, but with the correct code at once.
        final ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(activity, R.id.mobile_edittext, MOBILE);
        click(activity, R.id.send_check_code);
        AppTestSupport.waitForToast(activity.getString(R.string.checkCode_send_success));
        type(activity, R.id.check_code_edittext, server.getCheckCode(MOBILE));
        click(activity, R.id.next_step);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.layout_step_two).getVisibility() == View.VISIBLE;
            }
        });
        // the saved data is cleared before the new password is confirmed
        ((CStoreEduApplication) activity.getApplication()).getRepositoryComponent()
                .getDataRepository().clearMessage();

        type(activity, R.id.new_password_edittext, "654321");
        type(activity, R.id.copy_new_password_edittext, "654321");
        click(activity, R.id.confirm);
        // With the saved data gone, the activity must ask for the check code again instead of
        // finishing.
        AppTestSupport.waitForToast(activity.getString(R.string.check_code_first));
        // A LoadingDialog may have been shown for the attempt, but none may still be showing after
        // the refusal.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
        assertFalse(activity.isFinishing());
    }

    /**
     * setText replaces the field's whole text, so a second call on the same field overwrites the
     * earlier value.
     */
    private static void type(ForgetPasswordActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(ForgetPasswordActivity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
