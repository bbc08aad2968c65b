/*
 * One test reads shop 101's reviews. It opens the shop screen and taps its review button, then
 * builds StoreCommentActivity from the started intent. It waits for the first page of 10 of the 11
 * reviews and checks the total and the four-star average. Next it scrolls to a review to check its
 * author, its two pictures and the shop's reply. Finally it pulls up to load the second page,
 * which holds the eleventh review.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop's reviews (StoreCommentActivity from the shop screen): average, total, and the reviews
 * page by page with their pictures and the shop's replies.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCommentActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    @Test
    public void readTheShopsReviewsPageByPage() {
        BusinessActivity shop = BusinessActivityTest.open(101);
        click(shop, R.id.btn_business_comment);
        final StoreCommentActivity comments = Robolectric.buildActivity(StoreCommentActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        final RecyclerView list = comments.findViewById(R.id.store_comment_recycler);
        // The first page holds 10 of the shop's 11 reviews; the total of 11 shows in the header
        // text.
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(Ui.texts(comments.getWindow().getDecorView()).contains("总体评价（11）"));
        assertEquals(4, ((XLHRatingBar) comments.findViewById(R.id.XLRatingBar_num)).getCountSelected());

        list.scrollToPosition(7);
        // Idling the main looper lets the RecyclerView lay out the rows scrolled to, which row
        // needs in order to find them.
        shadowOf(Looper.getMainLooper()).idle();
        View review = row(list, "书法老师讲解细致，字进步明显。");
        assertTrue(Ui.texts(review).containsAll(Arrays.asList("张三", "谢谢家长的支持！")));
        assertEquals(2, ((RecyclerView) review.findViewById(R.id.item_image_recycler)).getAdapter().getItemCount());

        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // The pull-up on the refresh layout asks for the next page, which must bring the eleventh
        // review.
        Ui.pullUp(comments.findViewById(R.id.comment_refresh));
        // Advances the main looper's clock by 1.5 s so that work the pull posts with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Ui.texts(row(list, "环境安静，课程安排合理。")).contains("欢迎常来！"));
    }
}
