/*
 * Robolectric tests of the collection list. setUp opens the screen and waits for exactly two rows,
 * which the tests then find by their text. Edit mode is entered through the header, and rows are
 * chosen by their check icon or all at once through a checkbox. Deleting reloads the list, and
 * showsRows waits for the new exact row count. The last test first loads a further page through a
 * helper from StoreCollectionActivityTest and then deletes.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collected courses (per/coll): open one, choose and delete in edit mode (per/del_coll).
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private MyCollectionActivity activity;
    /**
     * Read as a ViewGroup, so its children are the laid-out rows that row() and showsRows inspect.
     */
    private ViewGroup list;

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
        activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        list = activity.findViewById(R.id.collection_recyclerView);
        showsRows(2);
    }

    /**
     * Uses exact equality, so waiting for 1 after a delete never holds if the list shows 0 rows or
     * still 2.
     */
    private void showsRows(final int rows) {
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return list.getChildCount() == rows;
            }
        });
    }

    /**
     * Returns the first row with a text equal to the name; throws AssertionError when none
     * matches.
     */
    private View row(String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + name + " in " + Ui.texts(list));
    }

    /**
     * Idling after the click runs the work it posted, such as showing the edit bar or the delete
     * toast, before the test reads the screen.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCollectedCourseOpensAndAChosenOneIsDeleted() {
        row("国学启蒙班（6-8岁）").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods id passed on is that of the tapped course, 1 here.
        assertEquals(1, next.getIntExtra("Goods_ID", 0));

        click(R.id.tv_headerEdit_Edit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_collection_edit).getVisibility());
        // Only 中国舞基础班 is ticked through its check icon, so exactly the other course must remain
        // after deleting.
        row("中国舞基础班").findViewById(R.id.iv_course_check).performClick();
        click(R.id.tv_collection_delete);
        showsRows(1);
        assertTrue(Ui.texts(list).contains("国学启蒙班（6-8岁）"));
    }

    @Test
    public void deletingNeedsAChoiceAndChoosingAllEmptiesTheList() {
        click(R.id.tv_headerEdit_Edit);
        click(R.id.tv_collection_delete);
        // With nothing chosen, delete only raises this toast.
        assertEquals("请选择需要删除的商品", ShadowToast.getTextOfLatestToast());

        // all_checkBox chooses both rows, so after the delete the empty view should show and no
        // rows should remain.
        click(R.id.all_checkBox);
        click(R.id.tv_collection_delete);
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
        // After a next-page load, the list left after a delete must again be exactly the one
        // remaining row, which is what a reload from the first page gives.
        StoreCollectionActivityTest.loadNextPage(activity.findViewById(R.id.coll_goods_refresh));
        click(R.id.tv_headerEdit_Edit);
        row("中国舞基础班").findViewById(R.id.iv_course_check).performClick();
        click(R.id.tv_collection_delete);
        showsRows(1);
        assertTrue(Ui.texts(list).contains("国学启蒙班（6-8岁）"));
    }
}
