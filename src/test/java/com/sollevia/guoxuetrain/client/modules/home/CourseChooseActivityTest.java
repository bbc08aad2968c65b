/*
 * Robolectric tests that walk from the home screen's menu into the course-choosing screen, check
 * its tabs and each tab's list against a freshly seeded backend, and follow a course into its
 * detail screen. openFromHomeMenu builds MainActivity and waits for the home data. It taps a menu
 * row, checks the recorded intent, builds CourseChooseActivity from that intent, and returns once
 * no dialog is showing. pageOf, rowWithText and pullAndWait then act on that settled screen.
 * pullAndWait expects every reload to show a new dialog, so it only works after the previous
 * request has finished.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.support.Device;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * A category from the home menu: CourseChooseActivity with a tab per course type, each tab's
 * courses (index/type) with load more, and a course opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseChooseActivityTest {

    @Before
    public void setUp() {
        // Reseed the backend so each test starts from the same data, whatever an earlier test
        // changed.
        TestBackend.fresh();
        // These values come back as strings in the intent's "degree" extra, which openFromHomeMenu
        // checks.
        Device.placeAt(31.2304, 121.4737, "上海市");
    }

    @Test
    public void menuItemOpensItsCategoryTabAndACourseOpensItsDetail() {
        // Menu position 3 carries this name as ClassifyID. The assertion below checks that the
        // screen selects the tab with the same text.
        CourseChooseActivity choose = openFromHomeMenu(3, "国学培训");
        TabLayout tabs = (TabLayout) choose.findViewById(R.id.course_tabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("国学培训", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        // The list fills after a request, so rowWithText polls until the row is bound before it is
        // clicked.
        rowWithText(choose, "国学启蒙班（6-8岁）").performClick();
        Intent detail = shadowOf(choose).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing extra fail rather than pass by accident.
        assertEquals(1, detail.getIntExtra("Goods_ID", 0));
    }

    @Test
    public void emptyCategoryShowsEmptyViewAndLoadingMoreKeepsTheRows() {
        // 高中培训's only course is off the shelf
        CourseChooseActivity choose = openFromHomeMenu(2, "高中培训");
        // The category opened here is the one at index 2. Its list comes back empty, so the page
        // shows its empty view instead of rows.
        View empty = pageOf(choose, 2).findViewById(R.id.tv_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        ((ViewPager) choose.findViewById(R.id.course_viewpager)).setCurrentItem(4);
        rowWithText(choose, "芭蕾舞提高班");
        View dance = pageOf(choose, 4);
        RecyclerView rows = (RecyclerView) dance.findViewById(R.id.course_recyclerView);
        // The first page of this tab holds two courses.
        assertEquals(2, rows.getAdapter().getItemCount());

        // A negative dy drags upward, which asks for the next page. That page adds nothing, so the
        // count stays 2 and the empty view stays hidden because rows remain.
        pullAndWait(dance.findViewById(R.id.course_type_refresh), -300);   // page 2: nothing more
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, dance.findViewById(R.id.tv_empty).getVisibility());
        // A positive dy drags downward and reloads page 1. The count stays 2 rather than 4 because
        // the rows are replaced, not appended.
        pullAndWait(dance.findViewById(R.id.course_type_refresh), 300);    // page 1 again, replaced
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** Home tab loaded, then its menu item at position tapped; the started screen is built. */
    private static CourseChooseActivity openFromHomeMenu(int position, String name) {
        // setup() runs the activity through create, start and resume. The home data is in once the
        // seeded shop name appears in the view tree.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return Ui.texts(main.getWindow().getDecorView()).contains("明德国学馆");
            }
        });
        ViewPager menu = (ViewPager) main.findViewById(R.id.menu_viewPager);
        // The rows of the first menu page, which is the pager's child 0.
        RecyclerView page = (RecyclerView) menu.getChildAt(0).findViewById(R.id.menu_recyclerView);
        page.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseChooseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("ClassifyID"));
        assertEquals(Arrays.asList("31.2304", "121.4737"), intent.getStringArrayListExtra("degree"));
        // Robolectric only records started intents and does not launch them, so the next screen is
        // built from the captured intent by hand.
        final CourseChooseActivity choose = Robolectric.buildActivity(CourseChooseActivity.class, intent).setup().get();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // getShownDialogs also keeps dialogs that were dismissed, so each one is checked
                // with isShowing. The screen counts as loaded only when none is still up.
                for (Dialog loading : ShadowDialog.getShownDialogs()) {
                    if (loading.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
        return choose;
    }

    /** The page view of tab i (its fragment's view). */
    private static View pageOf(CourseChooseActivity choose, int i) {
        ViewPager pager = (ViewPager) choose.findViewById(R.id.course_viewpager);
        // instantiateItem hands back the fragment for that position, and its view is the tab's
        // page.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    /** Drags the refresh layout by dy px, runs its delayed reload and waits for the answer. */
    private static void pullAndWait(View layout, float dy) {
        // The dialog shown before the gesture. A different one afterwards proves that the pull
        // sent a request.
        Dialog before = ShadowDialog.getLatestDialog();
        long t = SystemClock.uptimeMillis();
        // The gesture runs from the layout's centre: down, a move halfway, then up at the full dy,
        // with each event 50 ms after the last. For dy = -300 the move is at y - 150 and the up at
        // y - 300.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Advancing the main looper by 1.5 s runs the reload that the refresh layout posts with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        final Dialog request = ShadowDialog.getLatestDialog();
        // This fails if the pull started no request, because the latest dialog would still be the
        // one from before.
        assertNotSame(before, request);
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return !request.isShowing();
            }
        });
    }

    /** The list row (a RecyclerView child) that shows the text, once it is there. */
    private static View rowWithText(final Activity activity, final String text) {
        // A one-element array lets the anonymous condition hand its match back out.
        final View[] row = new View[1];
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                row[0] = find(activity.getWindow().getDecorView(), text);
                return row[0] != null;
            }
        });
        return row[0];
    }

    private static View find(View view, String text) {
        // Only a direct child of a RecyclerView counts, so the whole row is returned rather than
        // the TextView inside it or the list itself. The search is depth-first, and the first
        // match in child order wins.
        if (view.getParent() instanceof RecyclerView && Ui.texts(view).contains(text)) {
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
}
