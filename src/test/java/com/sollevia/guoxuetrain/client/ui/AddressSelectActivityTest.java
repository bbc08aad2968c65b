/*
 * Drives the region picker through Robolectric, following it from province to city to county and
 * back by reading the rows of whichever ListView is visible. Each test starts from a reset backend
 * and fresh app statics. choose taps a row by its text and idles the main looper, so the next
 * level is on screen before the rows are read again. Leaving through the header's back control
 * finishes the screen with a result map that holds only the levels picked so far.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The region picker (province, city, county lists from assets/city.json): going back a level,
 * and leaving before the county with the levels picked so far.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void backShowsTheUpperLevelAndLeavingEarlyReturnsThePickedLevels() {
        AddressSelectActivity picker = Robolectric.buildActivity(AddressSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressSelectActivity.class)).setup().get();
        // The top level lists 34 rows from the asset, including the four provinces checked next.
        assertEquals(34, shownRows(picker).size());
        assertTrue(shownRows(picker).containsAll(Arrays.asList("北京市", "上海市", "广东省", "浙江省")));
        choose(picker, "广东省");
        // Picking a province swaps the shown list for that province's cities: 21 rows, in the
        // asset's order.
        assertEquals(21, shownRows(picker).size());
        assertEquals(Arrays.asList("广州市", "韶关市", "深圳市"), shownRows(picker).subList(0, 3));
        picker.onBackPressed();
        // The back press must run its posted work before the province level is shown again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownRows(picker).contains("浙江省"));

        choose(picker, "浙江省");
        choose(picker, "杭州市");
        assertTrue(shownRows(picker).contains("西湖区"));
        // Leaving after a city, with the county list on screen, ends the picker instead of going
        // up one level.
        picker.findViewById(R.id.ll_address_update_back).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Map<String, String> expected = new HashMap<>();
        expected.put("provinceId", "330000");
        expected.put("provinceName", "浙江省");
        expected.put("cityId", "330100");
        expected.put("cityName", "杭州市");
        // The result is compared as a whole map, so it must hold the province and city ids and
        // names and no county keys.
        assertEquals(expected, shadowOf(picker).getResultIntent().getSerializableExtra("addressInfo"));
    }

    /**
     * The picker may hold several ListViews under the content view. The first visible one is the
     * current level, and if none is visible the test fails.
     */
    private static ListView shownList(Activity picker) {
        List<ListView> lists = new ArrayList<>();
        collect(picker.findViewById(R.id.content), lists);
        for (ListView list : lists) {
            if (list.isShown()) {
                return list;
            }
        }
        throw new AssertionError("no list shown");
    }

    /**
     * Rows are read from the adapter, not from the child views, so rows that are not laid out are
     * counted too.
     */
    private static List<String> shownRows(Activity picker) {
        ListView list = shownList(picker);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /** Taps the row with this name in the list the picker shows (also used by HomeFragmentTest). */
    public static void choose(Activity picker, String name) {
        ListView list = shownList(picker);
        int i = shownRows(picker).indexOf(name);
        // The row index is passed as both the position and the id. The name must be one of the
        // shown rows.
        list.performItemClick(list.getChildAt(i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<ListView> out) {
        if (view instanceof ListView) {
            out.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
