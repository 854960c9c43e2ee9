/*
 * Tests registration for two account types, each reached from the login screen through the type
 * screen to the register form. The first type's form shows store and position fields. The store is
 * picked on SearchActivity, and when the picker finishes the chosen store is written back into the
 * form. The position is chosen from a spinner that fills asynchronously. The second type's form
 * shows a member number field instead, and the test checks in turn the toast for each missing or
 * wrong field. Both tests end by confirming the dialog and logging in with the new account.
 * Because Robolectric does not lay views out here, the layout helper is called before rows or a
 * spinner selection are used.
 */
package com.talromex.cstoreedu.module.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.module.login.LoginActivity;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.module.search.SearchActivity;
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
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
    }

    @Test
    public void franchiseStaffRegisterWithStoreAndPositionThenLogIn() throws Exception {
        // This type row opens the form that has store and position fields.
        final RegisterActivity activity = openRegister(R.id.direct_join_linera_layout);
        final Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The spinner fills after a load, and six entries mean the positions have arrived.
                return spinner.getAdapter().getCount() == 6;
            }
        });
        assertEquals(activity.getString(R.string.direct_join_register), text(activity, R.id.tv_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.store_linear_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.position_linear_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.member_linear_layout).getVisibility());

        // The member number is left empty because its row is hidden for this type.
        fill(activity, "13700000001", "abc123", "abc123", "钱多多", "");
        activity.findViewById(R.id.register).performClick();
        // The store is checked before the position, so the missing store is reported first.
        AppTestSupport.waitForToast(activity.getString(R.string.store_not_null));

        activity.findViewById(R.id.store_information_textview).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final RecyclerView list = ((PullRecyclerView) search.findViewById(R.id.recyclerView)).getRefreshableView();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Adapter items are counted rather than child views, because the picker has not
                // been laid out yet.
                return list.getAdapter().getItemCount() == 4;
            }
        });
        ((EditText) search.findViewById(R.id.store_information_edittext)).setText("洛阳");
        // After the list is filtered, laying it out gives the one matching row a view that can be
        // clicked.
        layout(search);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        // Picking a store finishes the picker at once.
        assertTrue(search.isFinishing());
        // Runs the tasks waiting on the main looper, so the chosen store reaches the register form
        // before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This form shows the code in brackets after a space.
        assertEquals("洛阳中州路加盟店 [410301]", text(activity, R.id.store_information_textview));

        activity.findViewById(R.id.register).performClick();
        AppTestSupport.waitForToast(activity.getString(R.string.position_not_null));
        // the two-argument form: Robolectric's one-argument form calls the listener without a view
        spinner.setSelection(3, false);
        // The spinner is laid out and the looper is run, so the posted selection listener has
        // taken effect before register is pressed.
        layout(activity);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.register).performClick();
        // Registering first asks for confirmation, and the tap on yes sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_yes).performClick();
        AppTestSupport.waitForToast(activity.getString(R.string.register_success));
        // After success the app opens the login screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Intent started = AppTestSupport.logIn("13700000001", "abc123");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        UserResult user = ((CStoreEduApplication) activity.getApplication()).getRepositoryComponent()
                .getDataRepository().getUser();
        // The saved user carries the store code that was picked and, as its first position, the
        // spinner entry at index 3.
        assertEquals("410301", user.getUser().getOrg_code());
        assertEquals("收银员", user.getUserPositions().get(0).getName());
    }

    @Test
    public void directSaleFormAsksForEachFieldAndRegistersByMemberNumber() throws Exception {
        // This type row opens the form that has a member number field instead of store and
        // position.
        RegisterActivity activity = openRegister(R.id.direct_sale_linera_layout);
        assertEquals(activity.getString(R.string.direct_sale_register), text(activity, R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.store_linear_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.position_linear_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.member_linear_layout).getVisibility());

        // Each row leaves one field empty or, in the fourth row, makes the copy of the password
        // differ, and the last column holds the toast expected for it. The rows follow the order
        // of the fields on the form.
        String[][] cases = {
                {"", "abc123", "abc123", "孙丽", "100004", activity.getString(R.string.mobile_not_null)},
                {"13700000002", "", "abc123", "孙丽", "100004", activity.getString(R.string.hint_pwd_empty)},
                {"13700000002", "abc123", "", "孙丽", "100004", activity.getString(R.string.copy_password_not_null)},
                {"13700000002", "abc123", "abc124", "孙丽", "100004",
                        activity.getString(R.string.register_password_not_equals)},
                {"13700000002", "abc123", "abc123", "", "100004", activity.getString(R.string.name_not_null)},
                {"13700000002", "abc123", "abc123", "孙丽", "", activity.getString(R.string.member_number_not_null)},
        };
        // The same form is reused, and every fill sets all five fields, so no value is carried
        // over from the case before.
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2], c[3], c[4]);
            activity.findViewById(R.id.register).performClick();
            AppTestSupport.waitForToast(c[5]);
        }

        // With all five fields valid, registering goes on to the confirm dialog.
        fill(activity, "13700000002", "abc123", "abc123", "孙丽", "100004");
        activity.findViewById(R.id.register).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_yes).performClick();
        AppTestSupport.waitForToast(activity.getString(R.string.register_success));
        Intent started = AppTestSupport.logIn("13700000002", "abc123");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Login screen, register button, then the type row with this id. */
    private static RegisterActivity openRegister(int typeRow) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(TypeActivity.class.getName(), intent.getComponent().getClassName());
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class, intent).setup().get();
        // Clicking a type row starts RegisterActivity, and the row chosen decides which fields the
        // form shows.
        type.findViewById(typeRow).performClick();
        intent = shadowOf(type).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /** Lays the screen out, as it is on a device, so lists and spinners have their views. */
    private static void layout(Activity activity) {
        // Measures the whole window exactly 480 by 800 pixels and places it at the origin.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /**
     * Sets all five fields, even those hidden for the current type; an empty string clears a
     * field.
     */
    private static void fill(RegisterActivity activity, String mobile, String password, String copy,
                             String name, String member) {
        ((EditText) activity.findViewById(R.id.telephone_numbwer_edittext)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        ((EditText) activity.findViewById(R.id.copy_password_edittext)).setText(copy);
        ((EditText) activity.findViewById(R.id.name_edittext)).setText(name);
        ((EditText) activity.findViewById(R.id.member_number_edittext)).setText(member);
    }

    private static String text(RegisterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
