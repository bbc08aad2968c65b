/*
 * Tests run as the seed user, who has one seeded footprint on each tab. open builds the activity
 * into the shared activity field, and tab then clicks a tab's radio button and returns its list
 * once the given text shows, so open must run before tab. shows polls a screen's text. Tapping
 * rows, swipe-deleting and loading a further page are done with helpers shared with
 * StoreCollectionActivityTest. The tests cover opening and deleting footprints, deleting after an
 * empty next page without logging the token, and footprints left by viewing a course and a shop.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.modules.home.BusinessActivity;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Footprints (per/history): the organisations and courses tabs, opening and deleting one, and the
 * footprint a viewed course or shop leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class FootPrintActivityTest {

    /**
     * Set by open and read by tab; it stays null until open runs.
     */
    private FootPrintActivity activity;

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /**
     * Waits until the screen's whole view tree contains the text.
     */
    private static void shows(Activity screen, final String text) {
        final View root = screen.getWindow().getDecorView();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return Ui.texts(root).contains(text);
            }
        });
    }

    /** The first row of the tab's list once it shows the text. */
    private SwipeMenuRecyclerView tab(int tabId, int listId, String text) {
        activity.findViewById(tabId).performClick();
        // Idling lets the tab switch finish before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SwipeMenuRecyclerView list = activity.findViewById(listId);
        shows(activity, text);
        return list;
    }

    private void open() {
        activity = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
    }

    @Test
    public void eachTabOpensItsItemsAndASwipeDeletesOne() {
        open();
        // The organisations tab's first row is 童趣舞蹈学校, so tapping it opens shop 102.
        SwipeMenuRecyclerView shops = tab(R.id.rb_foot_org, R.id.org_recyclerView, "童趣舞蹈学校");
        StoreCollectionActivityTest.tap(shops.getChildAt(0), "童趣舞蹈学校");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("Shop_ID", 0));

        final SwipeMenuRecyclerView courses = tab(R.id.rb_foot_course, R.id.course_recyclerView, "国学启蒙班（6-8岁）");
        // The courses tab's first row is 国学启蒙班（6-8岁）, which opens Goods_ID 1.
        StoreCollectionActivityTest.tap(courses.getChildAt(0), "国学启蒙班（6-8岁）");
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("Goods_ID", 0));

        // The swiped row is the only course footprint, so the list empties and 暂无数据 appears.
        StoreCollectionActivityTest.swipeDelete(courses, 0);
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return courses.getChildCount() == 0;
            }
        });
        shows(activity, "暂无数据");
    }

    @Test
    public void aDeleteAfterLoadingMoreShowsTheFirstPageAgainAndLogsNoToken() {
        open();
        deleteAfterLoadingMore(tab(R.id.rb_foot_org, R.id.org_recyclerView, "童趣舞蹈学校"));
        deleteAfterLoadingMore(tab(R.id.rb_foot_course, R.id.course_recyclerView, "国学启蒙班（6-8岁）"));

        // The stored token is read and checked against every captured log message.
        String token = BaseApplication.getSharedPreferences().getString("token", "");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    /** Pulls up for the (empty) next page, then deletes the only row: the tab shows it empty. */
    private static void deleteAfterLoadingMore(final SwipeMenuRecyclerView list) {
        // The list's grandparent is taken as the tab's container, which holds that tab's tv_empty
        // view.
        final View tab = (View) list.getParent().getParent();
        // The list's parent is the refreshing layout that loadNextPage pulls.
        StoreCollectionActivityTest.loadNextPage((View) list.getParent());
        // The next page is empty, so the list still has its one row.
        assertEquals(1, list.getChildCount());

        StoreCollectionActivityTest.swipeDelete(list, 0);
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // The row must be gone and the empty view visible, both at once.
                return list.getChildCount() == 0 && tab.findViewById(R.id.tv_empty).isShown();
            }
        });
    }

    @Test
    public void viewingACourseOrAShopLeavesAFootprint() {
        // Viewing course 3 until its name shows is expected to leave a course footprint.
        shows(Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailActivity.class).putExtra("Goods_ID", 3)).setup().get(), "中国舞基础班");
        // The same for shop 104, on the organisations side.
        shows(Robolectric.buildActivity(BusinessActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BusinessActivity.class).putExtra("Shop_ID", 104)).setup().get(), "墨香书画院（黄浦店）");

        open();
        // Each tab then holds two items: its one seeded footprint plus the one just left.
        assertEquals(2, tab(R.id.rb_foot_org, R.id.org_recyclerView, "墨香书画院").getAdapter().getItemCount());
        assertEquals(2, tab(R.id.rb_foot_course, R.id.course_recyclerView, "中国舞基础班").getAdapter().getItemCount());
    }
}
