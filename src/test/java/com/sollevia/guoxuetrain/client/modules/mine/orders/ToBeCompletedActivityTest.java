/*
 * Tests the to-be-completed screen and supplies helpers that the other order tests import. open
 * builds a screen and waits for a course, waitForEmpty waits for the empty view, complaintOf
 * checks the intent a complaint link starts, orderIds queries orders by status through the API,
 * and events records bus events. Confirming order 1 moves it to status 2. Applying for its refund
 * goes through ApplyRefundActivity, which rejects a missing phone and then a missing reason, and
 * only then submits, finishes with RESULT_OK and moves the order to status 4.
 */
package com.sollevia.guoxuetrain.client.modules.mine.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.bean.mine.Order;
import com.sollevia.guoxuetrain.client.modules.mine.ComplaintPublishActivity;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.row;
import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders to complete (per/order status 1): confirming one (per/confirm) and applying for its
 * refund (ApplyRefundActivity, per/ret).
 */
@RunWith(RobolectricTestRunner.class)
public class ToBeCompletedActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /** An order list screen (the mine tab starts each without extras) once it shows the course. */
    static <T extends Activity> T open(Class<T> screen, int listId, final String course) {
        // setup runs create, start and resume, so the screen's first load has begun; the rows
        // arrive later, hence the wait.
        T activity = Robolectric.buildActivity(screen).setup().get();
        final ViewGroup list = activity.findViewById(listId);
        // Returning only once the course text shows lets callers look up rows without racing the
        // load.
        Ui.waitFor(() -> Ui.texts(list).contains(course));
        return activity;
    }

    static void waitForEmpty(final Activity screen) {
        // tv_empty turns visible when the list has no rows left, for example after its only order
        // is confirmed, refunded or has its refund cancelled.
        Ui.waitFor(() -> screen.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /** The complaint about the row's order that its "投诉" opens: the shop complaint with the order. */
    static Intent complaintOf(Activity screen, View row, int orderId) {
        // Rows on both the completed and the refund screens use this link id, so one helper serves
        // both lists.
        click(row.findViewById(R.id.tv_completed_touSu));
        // This returns null if the click started nothing, in which case the next line fails.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ComplaintPublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Business", next.getStringExtra("from"));
        // The order travels as a Serializable extra named "Order", so it is cast before its id is
        // compared.
        assertEquals(orderId, ((Order) next.getSerializableExtra("Order")).getId());
        return next;
    }

    /** The ids of the user's orders in this status, from per/order. */
    static List<Integer> orderIds(int status) {
        // signedIn supplies the base request map and the status is added on top. As used here, 1
        // means orders to complete, 2 to evaluate, 3 completed and 4 refunds.
        HashMap<String, Object> map = signedIn();
        map.put("status", status);
        List<Integer> ids = new ArrayList<>();
        // blockingFirst waits for the response, so the ids reflect the server at call time.
        for (Order order : API.getApiService().orders(map).blockingFirst().getList()) {
            ids.add(order.getId());
        }
        return ids;
    }

    /** The RxBus events posted from now on. */
    static List<String> events() {
        // A CopyOnWriteArrayList is used so the test's reads do not clash with adds made by the
        // subscriber on whatever thread RxBus delivers on.
        final List<String> events = new CopyOnWriteArrayList<>();
        // The identity transformer subscribes with no lifecycle binding. Only ActionEvent values
        // are kept and any other posted object is ignored.
        RxBus.getDefault().toObserverable(upstream -> upstream).subscribe(o -> {
            if (o instanceof ActionEvent) {
                events.add(((ActionEvent) o).getValue());
            }
        });
        return events;
    }

    @Test
    public void confirmingMovesTheOrderToTheOrdersToEvaluate() {
        ToBeCompletedActivity screen = open(ToBeCompletedActivity.class, R.id.to_be_completed_recycler, "少儿书法入门");
        View order = row(screen.findViewById(R.id.to_be_completed_recycler), "少儿书法入门");
        assertTrue(Ui.texts(order).contains("待完成"));
        assertTrue(Ui.texts(order).contains("¥1150.00"));
        List<String> events = events();

        click(order.findViewById(R.id.tv_confirm_complete));
        waitForEmpty(screen);
        assertEquals("确认完成", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains("ORDER_CONFIRM"));
        // With no orders left in status 1 and order 1 in status 2, the confirm has reached the
        // server.
        assertEquals(0, orderIds(1).size());
        assertTrue(orderIds(2).contains(1));
    }

    @Test
    public void aRefundNeedsPhoneAndReasonAndMovesTheOrderToTheRefunds() {
        ToBeCompletedActivity screen = open(ToBeCompletedActivity.class, R.id.to_be_completed_recycler, "少儿书法入门");
        click(row(screen.findViewById(R.id.to_be_completed_recycler), "少儿书法入门").findViewById(R.id.tv_apply_refund));
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ApplyRefundActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("ORDER_ID", 0));
        final ApplyRefundActivity form = Robolectric.buildActivity(ApplyRefundActivity.class, started.intent).setup().get();

        // With both fields empty, the phone is reported first; the reason is only checked once a
        // phone is set.
        click(form.findViewById(R.id.btn_apply_refund));
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_refund_phone)).setText("13800000001");
        click(form.findViewById(R.id.btn_apply_refund));
        assertEquals("请输入退款理由", ShadowToast.getTextOfLatestToast());
        // Still one order in status 1, so the refused submits left the order where it was.
        assertEquals(1, orderIds(1).size());

        List<String> events = events();
        ((EditText) form.findViewById(R.id.et_refund_des)).setText("上课时间冲突");
        click(form.findViewById(R.id.btn_apply_refund));
        // isFinishing turns true once the form closes after the accepted submit, so the toast and
        // result are checked after that.
        Ui.waitFor(() -> form.isFinishing());
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains("APPLY_REFUND_SUCCESS"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(orderIds(4).contains(1));

        // Robolectric does not pass the result on by itself. Handing RESULT_OK back is what the
        // screen reacts to before its empty view shows.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForEmpty(screen);
    }
}
