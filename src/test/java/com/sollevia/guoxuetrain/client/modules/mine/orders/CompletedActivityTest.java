/*
 * Tests the completed-orders screen. One order already carries a complaint, and its complaint link
 * starts nothing. Another order is first made completed through the evaluate API; it opens the
 * complaint form for its shop and, once the form is submitted, also shows as complained about. The
 * test borrows open, complaintOf, row and signedIn from the other order and cart tests, and it
 * waits on the live list instead of fixed delays.
 */
package com.sollevia.guoxuetrain.client.modules.mine.orders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.modules.mine.ComplaintPublishActivity;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.row;
import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.signedIn;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.complaintOf;
import static com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Completed orders (per/order status 3): a complaint about the shop of one (ComplaintPublishActivity
 * from=Business, per/evil_sell), once per order; the list then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompletedActivityTest {

    @Before
    public void setUp() {
        // Runs before every test. The sign-in after it depends on this backend, since
        // Session.signIn logs in through the API and stores the token as LoginActivity would.
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    @Test
    public void aCompletedOrderTakesOneComplaintAboutItsShop() {
        // Order 2 becomes completed by its evaluation; order 3 was complained about already.
        HashMap<String, Object> evaluation = signedIn();
        // The evaluation is sent before the screen is built, so the screen's first load already
        // lists order 2. Evaluating afterwards would leave the waits below with nothing to find.
        evaluation.put("order_id", 2);
        evaluation.put("s_star", 5);
        evaluation.put("s_content", "不错");
        // A code of "200" confirms the server accepted the evaluation; without it, open below
        // would never see the course.
        assertEquals("200", API.getApiService().evaluate(evaluation).blockingFirst().getCode());
        // open returns only after "中国舞基础班" is on screen, so the rows looked up next exist.
        CompletedActivity screen = open(CompletedActivity.class, R.id.completed_recyclerView, "中国舞基础班");
        final ViewGroup list = screen.findViewById(R.id.completed_recyclerView);

        View done = row(list, "国画山水入门");
        assertTrue(Ui.texts(done).contains("已投诉"));
        // The link of an order that already has a complaint must start no screen, so nothing is
        // recorded as started.
        click(done.findViewById(R.id.tv_completed_touSu));
        assertNull(shadowOf(screen).getNextStartedActivity());

        View order = row(list, "中国舞基础班");
        assertTrue(Ui.texts(order).contains("交易完成"));
        // complaintOf clicks the link and asserts an intent for ComplaintPublishActivity with from
        // "Business" and order 2. It returns that intent for the form below.
        Intent next = complaintOf(screen, order, 2);

        ComplaintPublishActivity form = Robolectric.buildActivity(ComplaintPublishActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.et_complaint_content)).setText("临时调课未通知");
        ((EditText) form.findViewById(R.id.et_complaint_phone)).setText("13800000001");
        click(form.findViewById(R.id.btn_complaint_confirm));
        // Passes once two rows read "已投诉": the one already there and order 2. This proves the list
        // refreshed after the submission.
        Ui.waitFor(() -> Collections.frequency(Ui.texts(list), "已投诉") == 2);
    }
}
