package com.talromex.cstoreedu.module.login;

import android.content.Intent;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @Test
    public void goodLoginOpensMainActivity() throws Exception {
        Intent started = AppTestSupport.logIn("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        AppTestSupport.startLogIn("13800000001", "wrong");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
