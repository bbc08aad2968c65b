/*
 * Robolectric tests of a shop's course-for-sale list, reached from the shop screen of
 * BusinessActivityTest.open(103) with a freshly seeded backend and the seed user signed in. filter
 * performs the round trip to the type screen. It clicks the more-types button, builds
 * CourseClassifyActivity from the recorded intent, and taps a type row. It then hands the finished
 * screen's result code and intent back to the list through receiveResult, because separately built
 * activities are not linked by Robolectric. The test checks the list before filtering, after each
 * filter, and when a course is opened.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.sollevia.guoxuetrain.client.modules.home.BusinessActivityTest.clickRow;
import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop's courses for sale (CourseSellActivity from the shop screen), filtered by course type
 * (CourseClassifyActivity), and a course opened from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSellActivityTest {

    @Before
    public void setUp() {
        // Reseed the backend and sign in the seed user for each test.
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    private static List<String> texts(Activity activity) {
        return Ui.texts(activity.getWindow().getDecorView());
    }

    /** Picks a type on the classify screen and hands its result back to the course list. */
    private static void filter(final CourseSellActivity sell, final String type) {
        click(sell, R.id.btn_more_type);
        Intent next = shadowOf(sell).getNextStartedActivity();
        // The type screen is opened for the same shop, 103.
        assertEquals(103, next.getIntExtra("Shop_ID", 0));
        final CourseClassifyActivity classify = Robolectric.buildActivity(CourseClassifyActivity.class, next).setup().get();
        Ui.waitFor(() -> texts(classify).contains(type));
        // Skipping the first text on the screen, the next three are the type rows in this order,
        // with 全部 first.
        assertEquals(Arrays.asList("全部", "小学培训", "初中培训"), texts(classify).subList(1, 4));
        clickRow(classify, R.id.course_classify_recyclerView, type);
        // Picking a type finishes the type screen, so its result is final by this point.
        assertTrue(classify.isFinishing());
        // This delivers the result to the list the way onActivityResult would in a running app.
        shadowOf(sell).receiveResult(next, shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
    }

    @Test
    public void browseFilterByTypeAndOpenACourse() {
        BusinessActivity shop = BusinessActivityTest.open(103);
        click(shop, R.id.btn_course_sale);
        final CourseSellActivity sell = Robolectric.buildActivity(CourseSellActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        // Waiting for one seeded course shows that the list request has answered.
        Ui.waitFor(() -> texts(sell).contains("初中英语提分班"));
        assertTrue(texts(sell).containsAll(Arrays.asList("小学奥数思维训练", "剩余空位：0", "课程分类：初中培训", "¥2280.00")));
        // Only this shop's courses are listed.
        assertFalse(texts(sell).contains("高中物理冲刺班"));

        filter(sell, "初中培训");
        // After the 初中培训 filter, the primary-school course leaves the list while the junior one
        // stays.
        Ui.waitFor(() -> !texts(sell).contains("小学奥数思维训练"));
        assertTrue(texts(sell).contains("初中英语提分班"));
        // The 全部 filter brings back the full list, and the empty view is hidden because rows are
        // present.
        filter(sell, "全部");
        Ui.waitFor(() -> texts(sell).contains("小学奥数思维训练"));
        assertEquals(View.GONE, sell.findViewById(R.id.tv_empty).getVisibility());

        clickRow(sell, R.id.course_recyclerView, "初中英语提分班");
        Intent next = shadowOf(sell).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening a course passes its id, 6, as Goods_ID.
        assertEquals(6, next.getIntExtra("Goods_ID", 0));
    }
}
