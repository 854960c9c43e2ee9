/*
 * Covers LoginActivity's sign-in. A good login opens MainActivity, stores the name, password and
 * user in DataRepository, loads the server's upload endpoint and bucket into UploadConfig, adds
 * the user's uuid to the push tags and refills the form on the next start. An empty name or
 * password is refused with a toast, and a wrong password shows the server's own message. The push
 * tags are read by reflection from a private static field of JPushInterface.
 */
package com.talromex.cstoreedu.module.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.model.EnableOssOptionValue;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.service.UploadConfig;
import com.talromex.cstoreedu.stub.StubServer;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Kept so the first test can compare UploadConfig with the server's endpoint and bucket.
        server = AppTestSupport.restartServer();
    }

    @Test
    public void goodLoginSavesTheUserAndFillsTheFormNextTime() throws Exception {
        // UploadConfig and the push tags live for the whole JVM: empty them first
        UploadConfig.getInstance().initConfig(new EnableOssOptionValue());
        JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), null,
                Collections.<String>emptySet(), null);

        Intent started = AppTestSupport.logIn("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        DataRepository repository = ((CStoreEduApplication) RuntimeEnvironment.getApplication())
                .getRepositoryComponent().getDataRepository();
        assertEquals("13800000001", repository.getUserName());
        assertEquals("123456", repository.getPassWord());
        // Expected name of this account in the server's data; it shows that the full user object
        // was saved, not just the credentials.
        assertEquals("张伟", repository.getUser().getUser().getUser_name());
        final String uuid = repository.getUser().getUser().getUser_uuid();
        // The endpoint and the push tags are set after MainActivity has started and not in step
        // with it, so poll until both are in place with the saved user's uuid among the tags.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return UploadConfig.getInstance().getEndPoint() != null && pushTags().contains(uuid);
            }
        });
        assertEquals(server.getOssEndPoint(), UploadConfig.getInstance().getEndPoint());
        assertEquals(server.getBucketName(), UploadConfig.getInstance().getBucketName());

        // A fresh LoginActivity started without extras must read the saved name and password back
        // into the form.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.edt_password)).getText().toString());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() throws Exception {
        // The toast is already present when startLogIn returns, so the empty-field check takes
        // place before any request is answered.
        LoginActivity activity = AppTestSupport.startLogIn("", "123456");
        assertEquals(activity.getString(R.string.hint_name_empty), ShadowToast.getTextOfLatestToast());
        activity = AppTestSupport.startLogIn("13800000001", "");
        assertEquals(activity.getString(R.string.hint_pwd_empty), ShadowToast.getTextOfLatestToast());
        // ButterKnife re-enables clicks through a posted message; let it run for the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        AppTestSupport.startLogIn("13800000001", "wrong");
        // The server's reply arrives later, so wait for any toast before comparing its text.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Field.get returns Object, hence the unchecked cast; null is passed because sTags is static.
     */
    @SuppressWarnings("unchecked")
    private static Set<String> pushTags() throws Exception {
        Field tags = JPushInterface.class.getDeclaredField("sTags");
        tags.setAccessible(true);
        return (Set<String>) tags.get(null);
    }
}
