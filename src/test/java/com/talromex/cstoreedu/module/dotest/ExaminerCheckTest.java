/*
 * Tests an exam marked by an examiner, check type "others" for course c0103 with a pass mark of
 * 80. The learner logs in, and then the screen asks for the examiner's account. It refuses an
 * empty name, an empty password and, after the confirmation dialog, a wrong password. With the
 * right account it shows a yes/no list, and one yes and one left at no grade to 50, below the
 * mark.
 */
package com.talromex.cstoreedu.module.dotest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExaminerCheckTest {

    /**
     * Held so tearDown can destroy the activity, even when an assertion fails.
     */
    private ActivityController<DoTestActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void examinerLogsInAndTheTrueOrFalseListIsGradedBelowThePassMark() throws Exception {
        // The learner logs in with 13800000002. The examiner account typed below is a different
        // one.
        AppTestSupport.logIn("13800000002", "123456");
        controller = Robolectric.buildActivity(DoTestActivity.class,
                SelfCheckTest.checkIntent("c0103", "t010302", "others", 80)).setup();
        final DoTestActivity test = controller.get();
        // The examiner login form comes in after the screen loads, so its button is polled for
        // before any field is looked up.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return test.findViewById(R.id.btn_login) != null;
            }
        });
        EditText name = (EditText) test.findViewById(R.id.edt_name);
        EditText password = (EditText) test.findViewById(R.id.edt_password);
        View login = test.findViewById(R.id.btn_login);
        // An empty name and then an empty password are caught locally with toasts, before any
        // confirmation dialog.
        AppTestSupport.tap(login);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        name.setText("13800000001");
        AppTestSupport.tap(login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        password.setText("654321");
        AppTestSupport.tap(login);
        // A wrong password passes the local checks, so it goes through the confirmation dialog
        // before the server refuses it.
        AppTestSupport.confirm();
        AppTestSupport.waitForToast("检核人账号或密码错误");

        password.setText("123456");
        AppTestSupport.tap(login);
        AppTestSupport.confirm();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list rows only exist after layout, so each poll lays the screen out before
                // searching for the first question.
                AppTestSupport.layOut(test);
                return AppTestSupport.findText(test.findViewById(R.id.view_group), "能正确为顾客办理会员积分?") != null;
            }
        });
        assertEquals(View.VISIBLE, test.findViewById(R.id.upload).getVisibility());

        // Yes to the first (50, right), the second left at no (wrong): 50 of 80.
        AppTestSupport.tap((View) AppTestSupport.findText(test.findViewById(R.id.view_group), "能正确为顾客办理会员积分?").getParent());
        SelfCheckTest.submit(test);
        // 50 is below the pass mark of 80 set in checkIntent, so the stamp below is the not-passed
        // mipmap.
        assertEquals(50, test.doTestPresenter.getCourse().getCheckGrade());
        assertEquals(R.mipmap.nupass,
                shadowOf(((ImageView) test.findViewById(R.id.is_pass)).getDrawable()).getCreatedFromResId());
    }
}
