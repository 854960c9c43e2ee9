/*
 * Tests the staff qualification search: the store list, its filter form and store picker, a
 * store's people and their filter, the course tree of one qualification, setting a person as
 * resigned, and a search after logout. Most checks go through two helpers. rows waits until the
 * list is shown with exactly the given names in order. texts flattens every visible TextView under
 * a view into one bar-separated string, so a whole row, dialog or screen is compared in a single
 * assert. openQualification taps one cell of a person's grid and builds the detail screen from the
 * intent that tap started. Several tests open SearchResultActivity directly with an orgCode extra
 * instead of going through the store list.
 */
package com.talromex.cstoreedu.module.personsearch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.module.personsearchdetail.SearchDetailActivity;
import com.talromex.cstoreedu.module.personsearchresult.SearchResultActivity;
import com.talromex.cstoreedu.module.search.SearchActivity;
import com.talromex.cstoreedu.widgets.PullRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of the lists is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PersonSearchTest {

    /**
     * The unfiltered store list, in the order rows expects. Each reset of a filter must bring back
     * all four stores.
     */
    private static final String[] ALL_STORES = {"郑州金水路店", "郑州花园路店", "洛阳中州路加盟店", "开封鼓楼加盟店"};

    @Before
    public void setUp() throws Exception {
        // Unlike the message tests, this class does not need the returned server.
        AppTestSupport.restartServer();
    }

    @Test
    public void aFranchisePersonSetAsResignedLeavesTheResults() throws Exception {
        Intent main = AppTestSupport.logIn("13900000002", "123456");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Goes to the Mine tab first; the search entry is reached from that tab.
        home.findViewById(R.id.rb_mine).performClick();
        home.findViewById(R.id.re_search_and_result).performClick();
        PersonSearchActivity search = Robolectric.buildActivity(PersonSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView stores = rows(search, ALL_STORES);
        // A store row reads as its name followed by pairs of qualification and required or
        // elective. Row 2 has one pair fewer than row 0.
        assertEquals("郑州金水路店|收银员资质|必修|食品安全资质|必修|鲜食制作资质|选修|陈列与订货资质|选修|",
                texts(stores.getChildAt(0)));
        assertEquals("洛阳中州路加盟店|收银员资质|必修|食品安全资质|必修|鲜食制作资质|选修|", texts(stores.getChildAt(2)));

        stores.getChildAt(2).performClick();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView people = rows(result, "王芳");
        assertEquals("王芳|收银员资质|必修|食品安全资质|必修|鲜食制作资质|选修|", texts(people.getChildAt(0)));

        // Row 0 and cell 1 open the person's second qualification.
        SearchDetailActivity detail = openQualification(result, people, 0, 1);
        // The title bar is part of the decor view, so the resign action appears third in the
        // string, right after back and the title.
        assertEquals("返回|查询详情|置为离职|食品安全资质|(必修)|日常管理|食品保质期管理|已合格|冷链管理|冷链商品储存|已合格|",
                texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.layout_right).performClick();
        // getLatestDialog returns the dialog most recently shown, which here is the confirm that
        // the tap opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("提示|确定将该人员置为离职吗？|取消|确定|", texts(confirm.getWindow().getDecorView()));
        confirm.findViewById(R.id.dialog_confirm_yes).performClick();
        // The result screen shows its empty view after the confirm, because the store listed only
        // this one person.
        waitUntilShown(result, R.id.linear_empty);
        assertEquals("该人员置为离职成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, result.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void theFilterNarrowsTheStoresAndResetClearsIt() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        PersonSearchActivity search = Robolectric.buildActivity(PersonSearchActivity.class).setup().get();
        rows(search, ALL_STORES);
        // The form view is kept and its fields are read or set across the steps below.
        View form = search.findViewById(R.id.layout_filter);

        search.findViewById(R.id.filter).performClick();
        form.findViewById(R.id.store_code).performClick();
        Intent pick = shadowOf(search).getNextStartedActivity();
        // The picker is told which fragment to host through the fragmentType extra.
        assertEquals("PersonSearchFragment", pick.getStringExtra("fragmentType"));
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        final RecyclerView choices = ((PullRecyclerView) picker.findViewById(R.id.recyclerView)).getRefreshableView();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The picker offers the same four stores.
                return choices.getChildCount() == 4;
            }
        });
        // Picking the third choice fills the store field at once, as name plus code in brackets,
        // with no wait.
        choices.getChildAt(2).performClick();
        TextView store = (TextView) form.findViewById(R.id.store_code);
        assertEquals("洛阳中州路加盟店[410301]", store.getText().toString());
        form.findViewById(R.id.btn_confirm).performClick();
        rows(search, "洛阳中州路加盟店");

        // The filter is toggled open again before reset is pressed.
        search.findViewById(R.id.filter).performClick();
        form.findViewById(R.id.btn_reset).performClick();
        rows(search, ALL_STORES);
        assertEquals("", store.getText().toString());

        ((EditText) form.findViewById(R.id.store_name)).setText("陈列");
        ((EditText) form.findViewById(R.id.skill)).setText("郑州");
        form.findViewById(R.id.btn_confirm).performClick();
        RecyclerView stores = rows(search, "郑州金水路店", "郑州花园路店");
        assertEquals("郑州花园路店|陈列与订货资质|选修|", texts(stores.getChildAt(1)));

        ((EditText) form.findViewById(R.id.person_code)).setText("100002");
        form.findViewById(R.id.btn_confirm).performClick();
        stores = rows(search, "李娜");
        assertEquals("李娜|(郑州金水路店)|收银员资质|必修|食品安全资质|必修|鲜食制作资质|选修|", texts(stores.getChildAt(0)));

        // A single reset clears all three fields together and restores the full store list.
        form.findViewById(R.id.btn_reset).performClick();
        rows(search, ALL_STORES);
        assertEquals("", ((EditText) form.findViewById(R.id.person_code)).getText().toString());
    }

    @Test
    public void aStoresPeopleNarrowByNameAndMobile() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        // Opens one store's people directly by its org code, without going through the store list.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("orgCode", "410101")).setup().get();
        rows(result, "张伟", "李娜");

        result.findViewById(R.id.filter).performClick();
        ((EditText) result.findViewById(R.id.person_namre)).setText("李");
        result.findViewById(R.id.btn_confirm).performClick();
        rows(result, "李娜");

        ((EditText) result.findViewById(R.id.person_namre)).setText("");
        ((EditText) result.findViewById(R.id.text_bill_number)).setText("13800000001");
        result.findViewById(R.id.btn_confirm).performClick();
        // Only the person whose mobile is the logged-in account's number is left.
        rows(result, "张伟");

        result.findViewById(R.id.btn_reset).performClick();
        rows(result, "张伟", "李娜");
    }

    @Test
    public void resignedIsOfferedOnlyForAnotherFranchisePersonAndTheTreeShowsEachState() throws Exception {
        AppTestSupport.logIn("13900000002", "123456");
        // This is the franchise user's own store, and row 0 is that user.
        SearchResultActivity own = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("orgCode", "410201")).setup().get();
        SearchDetailActivity self = openQualification(own, rows(own, "刘洋"), 0, 0);
        // On the user's own record the resign action is hidden.
        assertEquals(View.GONE, self.findViewById(R.id.tv_right).getVisibility());

        SearchResultActivity direct = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("orgCode", "410101")).setup().get();
        RecyclerView people = rows(direct, "张伟", "李娜");
        SearchDetailActivity detail = openQualification(direct, people, 1, 0);
        // No resign action appears between the title and the qualification here. The tree lists
        // each course under its group, with its state: passed, failed or not yet assessed.
        assertEquals("返回|查询详情|收银员资质|(必修)|收银基础|收银机基本操作|已合格|现金与找零规范|不合格|支付方式|会员卡与移动支付|未考核|",
                texts(detail.getWindow().getDecorView()));
        detail = openQualification(direct, people, 0, 2);
        // Another cell shows a fourth state, awaiting review, next to not yet assessed.
        assertEquals("返回|查询详情|鲜食制作资质|(选修)|鲜食制作|关东煮制作流程|待评审|包子蒸制标准|未考核|",
                texts(detail.getWindow().getDecorView()));
    }

    @Test
    public void aQueryWithNoResultsLeavesNoOldRowsBehindTheFilter() throws Exception {
        AppTestSupport.logIn("13800000001", "123456");
        PersonSearchActivity search = Robolectric.buildActivity(PersonSearchActivity.class).setup().get();
        rows(search, ALL_STORES);
        search.findViewById(R.id.filter).performClick();
        ((EditText) search.findViewById(R.id.skill)).setText("无此门店");
        search.findViewById(R.id.btn_confirm).performClick();
        waitUntilShown(search, R.id.linear_empty);
        // Closing and reopening the filter must leave the list shown but with zero rows. rows with
        // no names waits for exactly that, so rows left over from the earlier load would fail it.
        search.findViewById(R.id.filter).performClick();
        search.findViewById(R.id.filter).performClick();
        rows(search);

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("orgCode", "410101")).setup().get();
        rows(result, "张伟", "李娜");
        result.findViewById(R.id.filter).performClick();
        ((EditText) result.findViewById(R.id.person_namre)).setText("无此人");
        result.findViewById(R.id.btn_confirm).performClick();
        waitUntilShown(result, R.id.linear_empty);
        result.findViewById(R.id.filter).performClick();
        result.findViewById(R.id.filter).performClick();
        rows(result);
    }

    @Test
    public void afterALogoutEachSearchAsksToLogInAgainAndClosesItsProgress() throws Exception {
        // logged out: the saved user is cleared, as the Mine tab's logout does
        ((CStoreEduApplication) RuntimeEnvironment.getApplication()).getRepositoryComponent()
                .getDataRepository().clearMessage();
        PersonSearchActivity search = Robolectric.buildActivity(PersonSearchActivity.class).setup().get();
        // The load that runs when the screen starts already meets the logged-out state.
        AppTestSupport.waitForToast("请重新登陆");
        search.findViewById(R.id.filter).performClick();
        ((EditText) search.findViewById(R.id.person_code)).setText("100002");
        search.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.waitForToast("请重新登陆");
        // The progress dialog of the query must be dismissed after the toast, not left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The people screen meets the same logged-out state from its own load at start.
        Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("orgCode", "410101")).setup();
        AppTestSupport.waitForToast("请重新登陆");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps a qualification of a person's grid and waits for the detail's course tree. */
    private static SearchDetailActivity openQualification(Activity from, RecyclerView people, int row, int cell)
            throws Exception {
        GridView grid = (GridView) people.getChildAt(row).findViewById(R.id.my_grid_view);
        // performItemClick is given the cell's own child view, with position equal to the cell
        // index and an id of 0.
        grid.performItemClick(grid.getChildAt(cell), cell, 0);
        final SearchDetailActivity detail = Robolectric.buildActivity(SearchDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tree gets children only once the course data has been loaded.
                return ((ViewGroup) detail.findViewById(R.id.tree_root)).getChildCount() > 0;
            }
        });
        return detail;
    }

    /** Waits until the screen's list shows rows with these names (store or person). */
    private static RecyclerView rows(final Activity activity, final String... names) throws Exception {
        final RecyclerView list = ((PullRecyclerView) activity.findViewById(R.id.recyclerView)).getRefreshableView();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown is false when the list or any of its parents is hidden, so a list behind
                // the empty view never matches. The count must be exact, and with no names the
                // check means the list is visible and empty.
                if (!list.isShown() || list.getChildCount() != names.length) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    // Store rows and person rows both put their name in type_name, and it is
                    // compared position by position.
                    TextView name = (TextView) list.getChildAt(i).findViewById(R.id.type_name);
                    if (!name.getText().toString().equals(names[i])) {
                        return false;
                    }
                }
                return true;
            }
        });
        return list;
    }

    private static void waitUntilShown(final Activity activity, final int id) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown also needs every parent to be visible, not only this view.
                return activity.findViewById(id).isShown();
            }
        });
    }

    /**
     * Each visible text is followed by a bar; two labels a and b give "a|b|", and a view with no
     * visible text gives "".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so their text is collected as well, as with the
        // dialog's two buttons. A TextView is not a ViewGroup, so the order of these checks does
        // not skip anything.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            // Children are visited depth-first in child order, which sets the order of the
            // collected texts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
