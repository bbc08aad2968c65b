/*
 * Tests the refunds screen. Its refund-in-progress order opens a complaint about itself.
 * Cancelling the refund empties the screen, shows a toast, posts CANCEL_REFUND_SUCCESS on the bus
 * and returns order 4 to the status-1 list, which is read straight from the API.
 */
package com.sollevia.guoxuetrain.client.modules.mine.orders;

import android.view.View;
import android.view.ViewGroup;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.row;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.complaintOf;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.events;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.open;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.orderIds;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.waitForEmpty;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Refunds (per/order status 4): a complaint about the order, and cancelling the refund
 * (per/del_ret), which puts the order back among those to complete.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    @Test
    public void aRefundOpensItsComplaintAndCancellingPutsTheOrderBack() {
        RefundActivity screen = open(RefundActivity.class, R.id.refund_recyclerView, "初中英语提分班");
        View order = row((ViewGroup) screen.findViewById(R.id.refund_recyclerView), "初中英语提分班");
        assertTrue(Ui.texts(order).contains("退款中"));

        complaintOf(screen, order, 4);

        // Recording starts before the click so that the cancel event falls inside it.
        List<String> events = events();
        click(order.findViewById(R.id.tv_cancel_refund));
        // The empty view shows once the only refund has left the list. The toast and the queries
        // are checked only after that point.
        waitForEmpty(screen);
        assertEquals("已取消退款申请", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains("CANCEL_REFUND_SUCCESS"));
        // orderIds asks the backend directly, so this checks the server state rather than what is
        // on screen.
        assertTrue(orderIds(1).contains(4));
    }
}
