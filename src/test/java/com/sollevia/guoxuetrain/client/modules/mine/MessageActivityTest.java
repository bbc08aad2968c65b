/*
 * Robolectric tests of the message hub and the lists it opens. loaded waits until a list has at
 * least one child and returns the texts under it. open builds on loaded to click the row
 * containing a given text and return the intent that click started. The first test clicks each hub
 * row in turn and matches the started activity through two parallel arrays. The others check the
 * seeded notices, the payment records, a reminder's course link, and a reservation's detail page.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the hub's rows, the notices (per/sys), the payment records (per/pays), the course
 * reminders (per/remind) and the reservations (per/bespeak) with their detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /** The list's texts once it shows rows. */
    private static List<String> loaded(Activity activity, int listId) {
        // Read as a plain ViewGroup, so its children are the rows laid out at the moment, not the
        // adapter's full data.
        final ViewGroup list = activity.findViewById(listId);
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // Only the first row is waited for, and the texts are read right after, so rows
                // bound later would be missing from the result.
                return list.getChildCount() > 0;
            }
        });
        return Ui.texts(list);
    }

    /** Taps the row showing the text and returns the screen it starts. */
    private static Intent open(Activity activity, int listId, String text) {
        loaded(activity, listId);
        // Looked up again after loaded; the wait has already ensured that at least one row is
        // present.
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Needs a whole text of the row to equal the given one; the first matching row is
            // clicked and the loop stops.
            if (Ui.texts(row).contains(text)) {
                row.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // Reached when no laid-out row shows the text; the message lists what was on screen.
        throw new AssertionError("no row " + text + " in " + Ui.texts(list));
    }

    @Test
    public void eachRowOpensItsList() {
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // rows and screens are parallel arrays: rows[i] must start screens[i], so a new hub row
        // needs its screen at the same index.
        int[] rows = {R.id.rl_system_notify, R.id.rl_system_message, R.id.rl_course_notify,
                R.id.rl_appoint_course, R.id.rl_pay_success, R.id.rl_complain, R.id.rl_mine_complaint};
        Class<?>[] screens = {PlatformNotifyActivity.class, SystemMessageActivity.class,
                RemindCourseActivity.class, ReserveCourseActivity.class, PaymentSuccessActivity.class,
                ComplaintActivity.class, MyComplaintActivity.class};
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            // Idling lets the click's posted work run before the started intent is read.
            // getNextStartedActivity also consumes that intent, so each iteration sees only its
            // own.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void noticesShowTheCommonAndMyOwnAndPaymentRecordsTheirState() {
        String common = "系统消息：寒假课程报名开启，VIP会员购课享折扣价。";
        String mine = "系统消息：您购买的《少儿书法入门》将于2027年3月15日开课，请准时参加。";
        List<String> platform = loaded(Robolectric.buildActivity(PlatformNotifyActivity.class).setup().get(),
                R.id.notify_recyclerView);
        // Both lists must hold the notice sent to everyone as well as the one addressed to the
        // seed user.
        assertTrue(platform.toString(), platform.contains(common) && platform.contains(mine));
        List<String> system = loaded(Robolectric.buildActivity(SystemMessageActivity.class).setup().get(),
                R.id.message_recyclerView);
        assertTrue(system.toString(), system.contains(common) && system.contains(mine));

        // Orders 1-4 of user 1 are paid, order 4 is in refund, newest first.
        PaymentSuccessActivity payments = Robolectric.buildActivity(PaymentSuccessActivity.class).setup().get();
        List<String> pays = loaded(payments, R.id.payment_recyclerView);
        // The adapter holds four records. The text asserts read them as rows of seven texts:
        // indices 0 and 7 each start a row with its order number, and indices 6 and 13 hold each
        // row's state.
        assertEquals(4, ((RecyclerView) payments.findViewById(R.id.payment_recyclerView)).getAdapter().getItemCount());
        assertEquals(pays.toString(), "订单号：GX202612011000004", pays.get(0));
        assertEquals(pays.toString(), "退款中", pays.get(6));
        assertEquals(pays.toString(), "订单号：GX202611200930001", pays.get(7));
        assertEquals(pays.toString(), "支付成功", pays.get(13));
    }

    @Test
    public void aReminderOpensItsCourseAndAReservationItsDetail() {
        Intent course = open(Robolectric.buildActivity(RemindCourseActivity.class).setup().get(),
                R.id.remind_recyclerView, "少儿书法入门");
        // The reminder row opens the goods page for the course it names, passing that course's id
        // as Goods_ID.
        assertEquals(GoodsDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(2, course.getIntExtra("Goods_ID", 0));

        Intent detail = open(Robolectric.buildActivity(ReserveCourseActivity.class).setup().get(),
                R.id.reserve_recyclerView, "国学启蒙班（6-8岁）");
        // The reservation row marks the intent with from "Reserve" and passes both the course id
        // and the booking id; the detail page built from it must load that course.
        assertEquals("Reserve", detail.getStringExtra("from"));
        assertEquals(1, detail.getIntExtra("Course_ID", 0));
        assertEquals(1, detail.getIntExtra("B_ID", 0));
        CourseDetailActivity reserved = Robolectric.buildActivity(CourseDetailActivity.class, detail).setup().get();
        final View root = reserved.getWindow().getDecorView();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return Ui.texts(root).contains("国学启蒙班（6-8岁）");
            }
        });
        // Waiting on the title first means the lesson total is read from the same loaded page.
        assertTrue(Ui.texts(root).toString(), Ui.texts(root).contains("总课长：24节"));
    }
}
