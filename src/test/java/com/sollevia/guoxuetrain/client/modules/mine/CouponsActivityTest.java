/*
 * Tests run as the seed user, who holds three coupons. open builds the coupon list and waits for
 * three rows, and row finds a laid-out row by its title. One test checks each coupon's label and
 * what tapping it starts: shop 101, course 6, or only a toast for the expired one. The other
 * checks the overdue badge, including after the expired row's holder is bound again to the valid
 * coupon.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.modules.home.BusinessActivity;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * My coupons (per/coupon): each coupon opens its shop or course; an expired one says so and shows
 * the overdue badge.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /** The row of the coupon with this title. */
    private static View row(ViewGroup list, String title) {
        // Only laid-out children are searched, which is enough here because all three rows are on
        // screen after open.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (Ui.texts(child).contains(title)) {
                return child;
            }
        }
        // The message lists every text in the list, to show which coupons were there instead.
        throw new AssertionError("no coupon " + title + " in " + Ui.texts(list));
    }

    /** The coupon list with user 1's three coupons shown. */
    private static CouponsActivity open() {
        CouponsActivity activity = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        final ViewGroup list = activity.findViewById(R.id.coupons_recyclerView);
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // Exactly three rows means all of user 1's coupons are shown.
                return list.getChildCount() == 3;
            }
        });
        return activity;
    }

    @Test
    public void couponsOpenTheirShopOrCourseAndAnExpiredOneSaysSo() {
        CouponsActivity activity = open();
        ViewGroup list = activity.findViewById(R.id.coupons_recyclerView);
        // User 1 holds a shop coupon of 101, a course coupon of course 6 and an expired one of 104.
        View shop = row(list, "明德国学馆满1000减100");
        View course = row(list, "初中英语提分班专享券");
        View expired = row(list, "墨香书画满500减50");
        assertEquals("立即使用", ((TextView) shop.findViewById(R.id.tv_coupon_user)).getText().toString());
        assertEquals("已过期", ((TextView) expired.findViewById(R.id.tv_coupon_user)).getText().toString());

        shop.findViewById(R.id.ll_coupon_user).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("Shop_ID", 0));

        course.findViewById(R.id.ll_coupon_user).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("Goods_ID", 0));

        expired.findViewById(R.id.ll_coupon_user).performClick();
        // An expired coupon starts nothing; it only shows a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("优惠券已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheExpiredCouponShowsTheOverdueBadgeAlsoInAReusedRow() {
        RecyclerView list = open().findViewById(R.id.coupons_recyclerView);
        View valid = row(list, "明德国学馆满1000减100");
        View expired = row(list, "墨香书画满500减50");
        assertEquals(View.GONE, valid.findViewById(R.id.iv_coupon_overdue).getVisibility());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.iv_coupon_overdue).getVisibility());

        // the expired coupon's row reused for the valid one, as scrolling does
        list.getAdapter().bindViewHolder(list.getChildViewHolder(expired), list.getChildAdapterPosition(valid));
        // The reused view now shows the valid coupon's name and label.
        assertEquals("明德国学馆满1000减100", ((TextView) expired.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertEquals("立即使用", ((TextView) expired.findViewById(R.id.tv_coupon_user)).getText().toString());
        // The badge the earlier binding made visible must be hidden again once this view is bound
        // to the valid coupon.
        assertEquals(View.GONE, expired.findViewById(R.id.iv_coupon_overdue).getVisibility());
    }
}
