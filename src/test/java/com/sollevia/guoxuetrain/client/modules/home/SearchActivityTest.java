/*
 * Robolectric tests drive the search screen against a fresh test backend, with the device placed
 * at fixed Shanghai coordinates before each test. openFromHome starts from the loaded home tab,
 * taps its search box, checks that the started intent carries those coordinates, and builds
 * SearchActivity from that same intent. searchFor types a key and taps the search icon. Every
 * click that loads data is followed by waitLoaded, which polls until no dialog is still showing.
 * names and row read the result rows from the RecyclerView, and results queries the API service
 * directly to feed a separately built SearchAdapter.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.SearchAdapter;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.bean.home.Search;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the home tab (index/search): courses or shops by key, sorted by price or sales,
 * a result opening its screen, and the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        // Runs before every test; the coordinates placed here are what openFromHome expects in the
        // intent's degree extra and what results sends as its degree parameter.
        TestBackend.fresh();
        Device.placeAt(31.2304, 121.4737, "上海市");
    }

    @Test
    public void coursesByKeySortByPriceAndOneOpensItsDetail() {
        SearchActivity search = openFromHome();
        searchFor(search, "班");
        // A second click on the same header reverses the order, as the two assertions show: the
        // second list is the first one backwards.
        search.findViewById(R.id.ll_search_price).performClick();
        // The sort reloads the list behind a loading dialog, so rows are read only after it
        // closes.
        waitLoaded();
        assertEquals(Arrays.asList("国学启蒙班（6-8岁）", "初中英语提分班", "中国舞基础班", "芭蕾舞提高班"), names(search));
        search.findViewById(R.id.ll_search_price).performClick();
        waitLoaded();
        assertEquals(Arrays.asList("芭蕾舞提高班", "中国舞基础班", "初中英语提分班", "国学启蒙班（6-8岁）"), names(search));

        // After the second sort, position 1 is 中国舞基础班, so the detail intent must carry its
        // Goods_ID of 3.
        row(search, 1).performClick();
        // getNextStartedActivity hands back and removes the oldest start request, so each call
        // sees a new one.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("Goods_ID", 0));
    }

    @Test
    public void shopsTabSortsBySalesOpensAShopAndNoMatchShowsEmptyView() {
        SearchActivity search = openFromHome();
        searchFor(search, "班");
        // Switching to the shop tab reruns the current key "班" as a shop search.
        search.findViewById(R.id.tv_search_business).performClick();
        waitLoaded();
        // no shop is named after "班"
        assertEquals(0, names(search).size());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());

        // The shop tab stays selected, so this key is searched among shops.
        searchFor(search, "书");
        search.findViewById(R.id.ll_search_sale_num).performClick();
        waitLoaded();
        assertEquals(View.GONE, search.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(Arrays.asList("墨香书画院", "明德国学馆"), names(search));

        // After the sales sort, position 1 is 明德国学馆, so the shop intent carries Shop_ID 101.
        row(search, 1).performClick();
        Intent shop = shadowOf(search).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(101, shop.getIntExtra("Shop_ID", 0));
    }

    @Test
    public void searchAdapterShowsACourseWithItsPriceAndAShopWithItsSales() {
        SearchActivity search = openFromHome();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_recyclerView);
        // The adapter is built apart from the activity's own list, so binding is tested on data
        // fetched by results and not on whatever the screen loaded.
        SearchAdapter adapter = new SearchAdapter(search);
        adapter.addDatas(results(1, "芭蕾"));
        // The holder is made for the view type of position 0, so it uses the layout the adapter
        // picks for that row.
        RecyclerView.ViewHolder course = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(course, 0);
        assertEquals(Arrays.asList("芭蕾舞提高班", "¥3280.00"),
                Arrays.asList(text(course, R.id.tv_search_name), text(course, R.id.tv_search_price)));

        // The type is switched to 2 before the shop data arrives, matching the type 2 request that
        // results sends for shops, so position 0 gets the shop layout with its sales field.
        adapter.setType(2);
        adapter.addDatas(results(2, "墨香"));
        RecyclerView.ViewHolder shop = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(shop, 0);
        assertEquals(Arrays.asList("墨香书画院", "12"),
                Arrays.asList(text(shop, R.id.tv_search_name), text(shop, R.id.tv_shop_sale_num)));
    }

    /** What the search screen asks for with this type and key, from the backend. */
    private static List<Search> results(int type, String key) {
        // Mirrors the search screen's request: page 1, an empty uid and token, and degree as a
        // bracketed "latitude, longitude" string equal to the Device.placeAt values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", 1);
        map.put("key", key);
        map.put("uid", "");
        map.put("token", "");
        map.put("degree", "[31.2304, 121.4737]");
        // blockingFirst waits for the first answer on the calling thread, so the list is ready
        // when the method returns.
        return API.getApiService().search(map).blockingFirst().getList();
    }

    /** The text of a row's view, or null when its layout has no such view. */
    private static String text(RecyclerView.ViewHolder row, int id) {
        TextView view = row.itemView.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Home tab loaded, its search box tapped, the search screen built with what it was given. */
    private static SearchActivity openFromHome() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // A known shop name on the home tab shows that its data loaded before the search
                // box is tapped.
                return Ui.texts(main.getWindow().getDecorView()).contains("明德国学馆");
            }
        });
        main.findViewById(R.id.ll_home_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The coordinates travel as a list of two strings, latitude first.
        assertEquals(Arrays.asList("31.2304", "121.4737"), intent.getStringArrayListExtra("degree"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitLoaded();
        return search;
    }

    private static void searchFor(SearchActivity search, String key) {
        ((EditText) search.findViewById(R.id.et_search_content)).setText(key);
        search.findViewById(R.id.iv_search_search).performClick();
        waitLoaded();
    }

    /** Waits until no loading dialog shows, i.e. the answer arrived. */
    private static void waitLoaded() {
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // getShownDialogs lists every dialog shown so far, including dismissed ones, so
                // only one still showing counts as loading; with no dialog at all the wait ends at
                // once.
                for (Dialog loading : ShadowDialog.getShownDialogs()) {
                    if (loading.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private static View row(SearchActivity search, int position) {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_recyclerView);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // works only for rows currently on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first text of each result row, in result order. */
    private static List<String> names(SearchActivity search) {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_recyclerView);
        List<String> names = new ArrayList<>();
        // With no adapter yet the list is empty. The count is read again on each pass.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // A row's first text is taken as its name: the course or shop name.
            names.add(Ui.texts(row(search, i)).get(0));
        }
        return names;
    }
}
