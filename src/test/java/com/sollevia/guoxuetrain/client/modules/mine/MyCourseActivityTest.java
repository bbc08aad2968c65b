/*
 * Robolectric tests of the seed user's course list and of CourseDetailActivity. shown waits until
 * a page shows a lesson total or any toast appears, so the same helper serves loaded pages and
 * refused ones. The first test checks which orders are listed, opens one, and reads its totals and
 * address. The second builds detail intents by hand for another user's order and booking and
 * expects the refusal toasts.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My courses (per/my_course) and a bought course's detail (per/course_record): lessons in all and
 * left after the attended ones.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    private static List<String> shown(CourseDetailActivity detail) {
        final View root = detail.getWindow().getDecorView();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // The (?s) flag lets "." match across line breaks inside the texts, and \\d
                // requires a digit after the label. The second condition ends the wait for refused
                // pages, which show a toast instead.
                return Ui.texts(root).toString().matches("(?s).*总课长：\\d.*") || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return Ui.texts(root);
    }

    @Test
    public void aBoughtCourseOpensItsDetailWithTheLessonsLeft() {
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        final ViewGroup list = activity.findViewById(R.id.course_recyclerView);
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                // Exactly three rows, one for each listed order.
                return list.getChildCount() == 3;
            }
        });
        // Orders 1-3 (to complete, to evaluate, completed); the refund order 4 is not listed.
        assertTrue(Ui.texts(list).toString(), !Ui.texts(list).contains("初中英语提分班"));
        // row stays null when no match exists, and then row.performClick() throws
        // NullPointerException; if several rows match, the last one wins.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains("中国舞基础班")) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The course list marks its intents with from "MY" and passes both the course id and the
        // order id, which the detail page uses for the attended count.
        assertEquals("MY", next.getStringExtra("from"));
        assertEquals(3, next.getIntExtra("Course_ID", 0));
        assertEquals(2, next.getIntExtra("Order_Id", 0));

        // Order 2 has attended 2 of the course's 32 lessons.
        List<String> texts = shown(Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get());
        // Remaining lessons are the total minus the attended ones: 32 − 2 = 30.
        assertTrue(texts.toString(), texts.contains("中国舞基础班"));
        assertTrue(texts.toString(), texts.contains("总课长：32节"));
        assertTrue(texts.toString(), texts.contains("剩余课长：30节"));
        assertTrue(texts.toString(), texts.contains("静安区南京西路1266号5楼"));
    }

    @Test
    public void anotherUsersOrderOrBookingIsRefused() {
        // Order 5 and booking 2 are user 2's.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("from", "MY").putExtra("Course_ID", 1).putExtra("Order_Id", 5);
        // Built the same way the course list would build it, but with order 5; the page must toast
        // the refusal and must not show that course's title.
        List<String> texts = shown(Robolectric.buildActivity(CourseDetailActivity.class, order).setup().get());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(texts.toString(), !texts.contains("国学启蒙班（6-8岁）"));

        // Clearing the order's toast means that shown() waits for, and the assert reads, only the
        // booking's toast.
        ShadowToast.reset();
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("from", "Reserve").putExtra("Course_ID", 6).putExtra("B_ID", 2);
        shown(Robolectric.buildActivity(CourseDetailActivity.class, booking).setup().get());
        assertEquals("预约记录不存在", ShadowToast.getTextOfLatestToast());
    }
}
