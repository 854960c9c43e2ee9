/*
 * Drives two rows of the profile tab through Robolectric against a restarted stub server. With the
 * installed version set equal to the server's, the version row must show a confirm dialog saying
 * the app is up to date. After confirmation, the log-out row must clear the saved user and name
 * and start the login screen with an empty name field. The message helper reads a confirm dialog's
 * text and yields null for any other dialog, so searches skip loading dialogs.
 */
package com.talromex.cstoreedu.module.main.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.module.login.LoginActivity;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @Test
    public void versionRowSaysTheSameVersionIsUpToDate() throws Exception {
        MainActivity activity = AppTestSupport.openMine("13800000001", "123456");
        // the app is already at the server's version
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .versionName = "2.0.5";
        activity.findViewById(R.id.re_version).performClick();
        // The check answers asynchronously, so the test polls over every dialog shown so far until
        // one carries the up-to-date message.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the study tab's loading dialog may come after it, so look at every shown dialog
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if ("已是最新版本，无需更新".equals(message(dialog))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void logOutClearsTheSavedDataAndOpensLogin() throws Exception {
        MainActivity activity = AppTestSupport.openMine("13800000001", "123456");
        activity.findViewById(R.id.login_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The comparison is exact, so the expected message keeps its leading space.
        assertEquals(" 确定退出登录吗?", message(dialog));
        dialog.findViewById(R.id.dialog_confirm_yes).performClick();
        // The logout work runs from the confirm click; idling the main looper lets it finish
        // before the repository is read.
        shadowOf(Looper.getMainLooper()).idle();

        DataRepository repository = ((CStoreEduApplication) activity.getApplication())
                .getRepositoryComponent().getDataRepository();
        assertNull(repository.getUser());
        assertEquals("", repository.getUserName());
        // The next started activity must be the login screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Building the login screen from that same intent checks that its name field is not
        // refilled from the cleared data.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        assertEquals("", ((EditText) login.findViewById(R.id.edt_name)).getText().toString());
    }

    private static String message(Dialog dialog) {
        // Any dialog that is not a ConfirmDialog, such as a loading dialog, yields null, so it
        // never equals an expected message.
        if (!(dialog instanceof ConfirmDialog)) {
            return null;
        }
        return ((TextView) dialog.findViewById(R.id.dialog_confirm_message)).getText().toString();
    }
}
