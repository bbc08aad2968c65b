/*
 * Tests the collected-shops list under Robolectric: before each test the backend is reset and the
 * seed user signed in, then a shop is opened and deleted through its swipe menu. swipeDelete
 * builds a drag from the row's right edge leftwards, idles the main looper so the menu settles,
 * and taps the menu text through tap. tap finds the TextView with find and climbs to the nearest
 * parent that has a click listener. loadNextPage pulls up on the refresh layout and waits for the
 * loading dialog to close, so a delete can be checked after a second page has loaded.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.modules.home.BusinessActivity;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collected shops (per/shop_coll): open one; its swipe menu deletes it (per/del_shop).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCollectionActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /** Swipes the row to the left, which opens its menu, and taps the menu's 删除. */
    static void swipeDelete(SwipeMenuRecyclerView list, int position) {
        View row = list.getChildAt(position);
        // Touches at the row's vertical centre, in list coordinates, since the events go to the
        // list and not to the row.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Starts 10 px inside the right edge. Every event shares the same down time, so the list
        // treats them as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        // Twenty moves, 20 ms apart, each a further width/40 to the left, so the last one sits at
        // width − 10 − width/2; for a 400 px row that is 390 px down to 190 px.
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    row.getWidth() - 10 - i * row.getWidth() / 40f, y, 0));
        }
        // Lifts at 440 ms, at mid-width; the looper is idled afterwards so the menu opening
        // finishes before the tap.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 440, MotionEvent.ACTION_UP,
                row.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        tap(row, "删除");
    }

    /** Clicks the nearest clickable view around the text, as a finger on it would. */
    static void tap(View row, String text) {
        View view = find(row, text);
        // The matching TextView often has no listener of its own, so the click goes to the first
        // parent that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search for an exact text match; the first match in child order is returned,
        // and null if there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCollectedShopOpensAndItsSwipeMenuDeletesIt() {
        final StoreCollectionActivity activity = Robolectric.buildActivity(StoreCollectionActivity.class).setup().get();
        final SwipeMenuRecyclerView list = activity.findViewById(R.id.shop_recyclerView);
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return Ui.texts(list).contains("明德国学馆");
            }
        });
        // Tapping the shop name opens the shop page with the shop's id as an int extra.
        tap(list.getChildAt(0), "明德国学馆");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("Shop_ID", 0));

        // After the only collected shop is deleted, the empty view shows and the list has no rows
        // left.
        swipeDelete(list, 0);
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return activity.findViewById(R.id.tv_empty).isShown();
            }
        });
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void deletingAfterLoadingTheNextPageReloadsFromTheFirstPage() {
        final StoreCollectionActivity activity = Robolectric.buildActivity(StoreCollectionActivity.class).setup().get();
        final SwipeMenuRecyclerView list = activity.findViewById(R.id.shop_recyclerView);
        Ui.waitFor(() -> Ui.texts(list).contains("明德国学馆"));
        // A second page is loaded before the delete; the list must still end empty, which is how
        // this test checks that the reload starts from the first page.
        loadNextPage(activity.findViewById(R.id.coll_shop_refresh));

        swipeDelete(list, 0);
        Ui.waitFor(() -> activity.findViewById(R.id.tv_empty).isShown());
        assertEquals(0, list.getChildCount());
    }

    /** Pulls up at the end of the list and waits for the next page's answer. */
    static void loadNextPage(View refresh) {
        Ui.pullUp(refresh);
        // Advances the main looper by 1.5 s so delayed work posted by the pull-up runs, then waits
        // until the latest dialog is no longer showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
