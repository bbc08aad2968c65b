/*
 * Drives the cart screen under Robolectric against a test backend that is reset before each test,
 * with the seed user signed in. openCart builds the activity and waits until its list holds two
 * rows. row finds a row by one of its texts, and signedIn rebuilds the uid and token pair from
 * shared preferences so a test can ask the backend directly. The tests click row checkboxes, the
 * quantity buttons, the select-all box and the settle and delete buttons, then read the total, the
 * settle label, the latest toast and the intents the cart starts.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.bean.mine.ShoppingCart;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.modules.home.PaymentActivity;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sollevia.guoxuetrain.client.support.Ui.click;

/**
 * The cart (per/car): checks and the total, quantities, deleting (per/del_car), settling into the
 * order confirmation, and an item opening its course.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    @Before
    public void setUp() {
        // The backend is reset before signing in, so every test starts from the same seed cart of
        // two rows, which openCart waits for.
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /** The cart (the mine tab starts it without extras), once its rows (courses 6 and 8) show. */
    public static ShoppingCartActivity openCart() {
        // setup() takes the activity through create, start and resume, so the cart request goes
        // out here; its answer comes later, hence the wait below.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final ViewGroup list = cart.findViewById(R.id.shopping_cart_recyclerView);
        // Waits for exactly two children; if the seed cart held another number of rows, this
        // condition would never hold.
        Ui.waitFor(() -> list.getChildCount() == 2);
        return cart;
    }

    /** The row showing this text. */
    public static View row(ViewGroup list, String text) {
        // Scans only the children the RecyclerView has laid out, and the first row whose texts
        // contain the string wins, so the text should occur in one row only.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text in the list, so a failing lookup shows what the rows did
        // hold.
        throw new AssertionError("no row " + text + " in " + Ui.texts(list));
    }

    /** The signed-in user's uid and token, as the screens send them. */
    public static HashMap<String, Object> signedIn() {
        HashMap<String, Object> map = new HashMap<>();
        // Both values default to an empty string, so the map holds no nulls even when nothing is
        // stored.
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        return map;
    }

    private static String text(View view) {
        // Casts without a check; callers pass only TextViews such as the total, the count and the
        // settle label.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void checksMoveTheTotalAndSettlingOpensTheOrderOfTheCheckedCourses() {
        ShoppingCartActivity cart = openCart();
        ViewGroup list = cart.findViewById(R.id.shopping_cart_recyclerView);
        // A silver member pays the member prices: 2050.00 and 1420.00.
        assertTrue(Ui.texts(list).contains("¥2050.00"));
        // Checking one row makes the total that row's price times its quantity of 1, and the
        // settle label counts one checked row.
        click(row(list, "初中英语提分班").findViewById(R.id.ck_shopping_check));
        assertEquals("¥2050.00", text(cart.findViewById(R.id.tv_total_price)));
        assertEquals("结算(1)", text(cart.findViewById(R.id.tv_total_settlement)));

        // Plus raises the quantity to 2, so the total doubles: 2 × 2050.00 = 4100.00. The row is
        // looked up again for each click rather than kept.
        click(row(list, "初中英语提分班").findViewById(R.id.tv_num_plus));
        assertEquals("2", text(row(list, "初中英语提分班").findViewById(R.id.tv_shopping_num)));
        assertEquals("¥4100.00", text(cart.findViewById(R.id.tv_total_price)));
        // Subtracting twice from 2 ends at 1, not 0: the second press at quantity 1 leaves it
        // there, and the total returns to 1 × 2050.00.
        click(row(list, "初中英语提分班").findViewById(R.id.tv_num_subtract));
        click(row(list, "初中英语提分班").findViewById(R.id.tv_num_subtract));
        assertEquals("1", text(row(list, "初中英语提分班").findViewById(R.id.tv_shopping_num)));
        assertEquals("¥2050.00", text(cart.findViewById(R.id.tv_total_price)));

        // Select-all checks the second row too: 2050.00 + 1420.00 = 3470.00, and the label counts
        // two rows.
        click(cart.findViewById(R.id.all_checkBox));
        assertEquals("¥3470.00", text(cart.findViewById(R.id.tv_total_price)));
        assertEquals("结算(2)", text(cart.findViewById(R.id.tv_total_settlement)));

        click(cart.findViewById(R.id.tv_total_settlement));
        // getNextStartedActivity removes the intent it returns, so the course click below is read
        // as the next one.
        Intent pay = shadowOf(cart).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("Cart", pay.getStringExtra("from"));
        ArrayList<String> goods = pay.getStringArrayListExtra("GOODS_IDS");
        ArrayList<String> carts = pay.getStringArrayListExtra("CART_IDS");
        // Seed cart rows: 1 holds course 6, 2 holds course 8; both lists keep the rows' order.
        assertEquals(2, goods.size());
        // Pairs by position: course 6 must sit at the same index as cart row 1, and course 8 with
        // cart row 2, whichever order the two come in.
        assertEquals(goods.indexOf("6"), carts.indexOf("1"));
        assertEquals(goods.indexOf("8"), carts.indexOf("2"));

        // Clicking the row itself, not its checkbox, opens the course; the course id travels as an
        // int extra.
        click(row(list, "国画山水入门"));
        Intent course = shadowOf(cart).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(8, course.getIntExtra("Goods_ID", 0));
    }

    @Test
    public void deletingRemovesTheCheckedRowsAndNothingCheckedIsRefused() {
        ShoppingCartActivity cart = openCart();
        final ViewGroup list = cart.findViewById(R.id.shopping_cart_recyclerView);
        // With nothing checked, settling only shows a toast and starts no screen.
        click(cart.findViewById(R.id.tv_total_settlement));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());

        // Edit mode brings up the delete button. The toasts are reset so the next assertion can
        // only match a toast from the delete, which has the same text.
        click(cart.findViewById(R.id.tv_headerEdit_Edit));
        ShadowToast.reset();
        click(cart.findViewById(R.id.tv_shopping_delete));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // Only the painting course row is checked; the delete removes it on the server and the
        // list reloads to one row.
        click(row(list, "国画山水入门").findViewById(R.id.ck_shopping_check));
        click(cart.findViewById(R.id.tv_shopping_delete));
        Ui.waitFor(() -> list.getChildCount() == 1);
        assertTrue(Ui.texts(list).contains("初中英语提分班"));
        // Asks the backend directly with the signed-in uid and token, so the test proves the
        // delete reached the server and not only the view; blockingFirst waits for the first
        // answer.
        List<ShoppingCart> left = API.getApiService().shoppingcart(signedIn()).blockingFirst().getList();
        assertEquals(1, left.size());
        assertEquals(6, left.get(0).getCid());

        // nothing is checked after the reload, so there is nothing to settle
        click(cart.findViewById(R.id.tv_headerEdit_finish));
        // The zero total still formats with two decimals.
        assertEquals("¥0.00", text(cart.findViewById(R.id.tv_total_price)));
        // Reset again, so the assertion cannot match the earlier delete's toast.
        ShadowToast.reset();
        click(cart.findViewById(R.id.tv_total_settlement));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void theTotalShowsOnADeviceWhoseNumbersUseADecimalComma() {
        ShoppingCartActivity cart = openCart();
        ViewGroup list = cart.findViewById(R.id.shopping_cart_recyclerView);
        click(row(list, "初中英语提分班").findViewById(R.id.ck_shopping_check));
        assertEquals("¥2050.00", text(cart.findViewById(R.id.tv_total_price)));
    }
}
