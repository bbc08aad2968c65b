package com.sollevia.guoxuetrain.client.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.bean.home.CourseSale;
import com.sollevia.guoxuetrain.client.bean.mine.PaySuccess;
import com.sollevia.guoxuetrain.client.modules.home.CourseSellActivity;
import com.sollevia.guoxuetrain.client.modules.mine.PaymentSuccessActivity;
import com.sollevia.guoxuetrain.client.support.Screens;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lists refilled in place: a row reused for an order or course without pictures shows the
 * placeholder, not the picture of the row it showed before.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    @Test
    public void aRowReusedForAnOrderOrCourseWithoutPicturesShowsThePlaceholder() {
        // paid orders
        PaymentSuccessActivity paid = screens.start(PaymentSuccessActivity.class, new Intent());
        RecyclerView pays = paid.findViewById(R.id.payment_recyclerView);
        List<PaySuccess> orders = API.getApiService().paysuccess(signedIn()).blockingFirst().getData();
        Collections.reverse(orders);
        orders.get(0).setPic(new ArrayList<String>());
        String first = "订单号：" + orders.get(0).getNumber();
        waitShown(pays, R.id.iv_pay_image, first);
        ((PaymentSuccessAdapter) pays.getAdapter()).addDatas(orders);
        assertPlaceholder(pays, R.id.iv_pay_image, first);

        // a shop's courses for sale (loaded with no placeholder of the adapter's own)
        CourseSellActivity sell = screens.start(CourseSellActivity.class, new Intent().putExtra("Shop_ID", 103));
        RecyclerView sales = sell.findViewById(R.id.course_recyclerView);
        HashMap<String, Object> map = signedIn();
        map.put("id", 103);
        map.put("page", 1);
        List<CourseSale> sale = API.getApiService().courseSale(map).blockingFirst().getCourse();
        Collections.reverse(sale);
        sale.get(0).setPic(new ArrayList<String>());
        waitShown(sales, R.id.iv_bouttique_image, sale.get(0).getName());
        ((CourseSellAdapter) sales.getAdapter()).addDatas(sale);
        assertPlaceholder(sales, R.id.iv_bouttique_image, sale.get(0).getName());
    }

    /**
     * Waits until the list shows its rows, the first not yet the given one, and each row's
     * picture request has ended: the picture host is not reached here, so a row ends with the
     * adapter's error picture, or none.
     */
    private static void waitShown(final RecyclerView list, final int imageId, final String first) {
        Ui.waitFor(() -> {
            if (list.getChildCount() < 2 || first.equals(name(list))) {
                return false;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (picture((ImageView) list.getChildAt(i).findViewById(imageId)) == R.drawable.draw_image_placeholder) {
                    return false;
                }
            }
            return true;
        });
    }

    private static void assertPlaceholder(final RecyclerView list, int imageId, final String first) {
        Ui.waitFor(() -> first.equals(name(list)));
        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(imageId);
        assertEquals(R.drawable.draw_image_placeholder, picture(image));
    }

    /** The first row's first text (course name, order number). */
    private static String name(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : Ui.texts(row.itemView).get(0);
    }

    private static int picture(ImageView image) {
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
