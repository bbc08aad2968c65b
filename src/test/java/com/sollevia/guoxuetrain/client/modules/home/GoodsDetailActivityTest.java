/*
 * Robolectric tests of the course detail screen against a freshly seeded backend, either signed
 * out or signed in through Session. open builds GoodsDetailActivity with a Goods_ID extra and
 * returns once the detail scroll view is visible, which the tests take as the course being loaded.
 * Effects on the server are checked by calling the API service directly with the saved uid and
 * token from signedIn() and blocking on the first answer. Popups are found among the window
 * manager's root views. open, waitToast, row and waitForConversation are package-visible for other
 * screen tests.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.bean.mine.CollGoods;
import com.sollevia.guoxuetrain.client.bean.mine.Coupon;
import com.sollevia.guoxuetrain.client.bean.mine.ReserveCourse;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.ConversationActivity;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.sollevia.guoxuetrain.client.ui.PhotoPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.support.Ui.text;

/**
 * Course detail (GoodsDetailActivity, opened with Goods_ID as the home lists pass it): the course,
 * its pictures and reviews, and the signed-in actions on it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Before
    public void setUp() {
        // Each test starts from the same seeded data.
        TestBackend.fresh();
    }

    static GoodsDetailActivity open(int goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("Goods_ID", goodsId);
        final GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Callers rely on this wait to mean the course data has been bound.
        Ui.waitFor(() -> activity.findViewById(R.id.goods_detail_nestedScrollView).getVisibility() == View.VISIBLE);
        return activity;
    }

    static void waitToast(final String text) {
        // Only the most recent toast is compared, so a later toast hides an earlier matching one.
        Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static HashMap<String, Object> signedIn() {
        HashMap<String, Object> map = new HashMap<>();
        // The sign-in stores the id and token in shared preferences. Signed out, both fall back to
        // the empty default.
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        return map;
    }

    @Test
    public void viewCourseShowsItsDetailReviewsAndOpensAPicture() {
        GoodsDetailActivity activity = open(1);
        List<String> texts = Ui.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("国学启蒙班（6-8岁）", "¥1980.00", "剩余空位：12",
                "课程分类：国学培训", "总课长：24节", "明德国学馆", "总体评价（2）", "内容不错，教室有点小。", "感谢您的认可！")));
        // Only the format of the start date is checked, not a particular day.
        assertTrue(text(activity, R.id.tv_start_course).matches("开课时间：\\d{4}-\\d{2}-\\d{2}"));
        // Signed out, the original price is hidden. After signing in it becomes visible (see the
        // next test).
        assertEquals(View.GONE, activity.findViewById(R.id.tv_goods_price).getVisibility());

        BGABanner banner = activity.findViewById(R.id.goods_bgaBanner);
        // Tapping the first banner item opens the photo pager with every image path of the course,
        // starting at position 0.
        banner.getItemView(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("/uploads/course/1-1.jpg", "/uploads/course/1-2.jpg"),
                next.getStringArrayListExtra("IMAGES_URLS_LIST"));
        assertEquals(0, next.getIntExtra("Position", -1));
    }

    @Test
    public void signedOutActionOpensLoginAndTheCourseReloadsForTheUser() {
        final GoodsDetailActivity activity = open(1);
        // Signed out, collecting is diverted to the login screen with from set to "Other".
        click(activity, R.id.ll_collection_goods);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Other", next.getStringExtra("from"));

        // The login screen is built from the recorded intent and filled with the seed user's
        // credentials.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        click(login, R.id.btn_login);
        // Both conditions must hold: login has finished, and the detail screen still open behind
        // it shows the signed-in discount price. That shows the course was reloaded for the user
        // without rebuilding the activity.
        Ui.waitFor(() -> login.isFinishing() && "¥1780.00".equals(text(activity, R.id.tv_goods_discount_price)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_goods_price).getVisibility());
        assertEquals("已预约", text(activity, R.id.tv_goods_is_appointment));
    }

    @Test
    public void collectAndUncollectChangeTheServersCollection() {
        Session.signInSeedUser();
        final List<Object> events = new ArrayList<>();
        // The identity transformer passes every bus event through. Only COLL_GOODS action events
        // are counted, one for each completed collect or uncollect.
        RxBus.getDefault().toObserverable(upstream -> upstream).subscribe(o -> {
            if (o instanceof ActionEvent && "COLL_GOODS".equals(((ActionEvent) o).getValue())) {
                events.add(o);
            }
        });
        GoodsDetailActivity activity = open(2);
        click(activity, R.id.ll_collection_goods);
        // Waiting for the event before asking the server makes sure the toggle's request has been
        // answered.
        Ui.waitFor(() -> events.size() == 1);
        assertTrue(collectedCourses().contains(2));
        click(activity, R.id.ll_collection_goods);
        Ui.waitFor(() -> events.size() == 2);
        assertFalse(collectedCourses().contains(2));
    }

    private static List<Integer> collectedCourses() {
        HashMap<String, Object> map = signedIn();
        map.put("page", 1);
        List<Integer> ids = new ArrayList<>();
        // Only page 1 of the collection is read, and a null data list counts as empty.
        List<CollGoods> rows = API.getApiService().goodsCollection(map).blockingFirst().getData();
        for (CollGoods row : rows == null ? new ArrayList<CollGoods>() : rows) {
            ids.add(row.getId());
        }
        return ids;
    }

    @Test
    public void bookingShowsInTheReservationsAndASecondOneIsRefused() {
        Session.signInSeedUser();
        final GoodsDetailActivity activity = open(2);
        // Course 2 starts out bookable for the seed user.
        assertEquals("可预约", text(activity, R.id.tv_goods_is_appointment));
        click(activity, R.id.tv_goods_is_appointment);
        waitToast("预约成功");
        Ui.waitFor(() -> "已预约".equals(text(activity, R.id.tv_goods_is_appointment)));
        boolean listed = false;
        // The booking must appear on the server's reservation list under the course's name.
        for (ReserveCourse row : API.getApiService().reserveCourse(signedIn()).blockingFirst().getData()) {
            listed |= "少儿书法入门".equals(row.getCourse());
        }
        assertTrue(listed);

        // A second booking of the same course is refused with a toast.
        click(activity, R.id.tv_goods_is_appointment);
        waitToast("您已预约过该课程");
    }

    @Test
    public void bookingAfterTheNextReviewPageReloadsFromTheFirstPage() {
        Session.signInSeedUser();
        final GoodsDetailActivity activity = open(2);
        final RecyclerView reviews = activity.findViewById(R.id.goods_comment_recyclerView);
        // The first page of reviews holds 10 rows.
        assertEquals(10, reviews.getAdapter().getItemCount());
        NestedScrollView page = activity.findViewById(R.id.goods_detail_nestedScrollView);
        // Scrolling to the bottom first lets the upward pull reach the refresh layout's load-more.
        // Idling 1.5 s then runs the delayed load, which adds one more review for a total of 11.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        Ui.pullUp(activity.findViewById(R.id.goods_detail_refresh));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Ui.waitFor(() -> reviews.getAdapter().getItemCount() == 11);

        // Booking reloads the course. The checks below expect page 1 again, 10 rows with 10
        // distinct texts, so the earlier second page has not been appended twice.
        click(activity, R.id.tv_goods_is_appointment);
        waitToast("预约成功");
        Ui.waitFor(() -> "已预约".equals(text(activity, R.id.tv_goods_is_appointment)));
        // the first page again, newest first, each review once
        Set<String> listed = new HashSet<>();
        for (int i = 0; i < reviews.getChildCount(); i++) {
            // Only the rows laid out as children are read, each through its content TextView.
            listed.add(((TextView) reviews.getChildAt(i).findViewById(R.id.tv_comment_content)).getText().toString());
        }
        assertEquals(10, reviews.getAdapter().getItemCount());
        assertEquals(10, listed.size());
        assertTrue(listed.contains("作品参加了少儿书法展。"));
    }

    @Test
    public void addToCartCountsOnTheBadgeAndTheSameCourseIsRefused() {
        Session.signInSeedUser();
        final GoodsDetailActivity activity = open(1);
        // The seed user's cart holds two items before adding.
        assertEquals("2", text(activity, R.id.shopping_badgeView));
        click(activity, R.id.btn_add_shopping_cart);
        waitToast("加入购物车成功");
        Ui.waitFor(() -> "3".equals(text(activity, R.id.shopping_badgeView)));
        click(activity, R.id.btn_add_shopping_cart);
        waitToast("该课程已在购物车中");
    }

    @Test
    public void startedFullAndOffShelfCoursesCannotBeAddedOrBought() {
        Session.signInSeedUser();
        // Each case pairs a course id with the toast that refuses it. The toast is read straight
        // after the click with no wait, so the refusal happens without a server round trip.
        String[][] cases = {{"4", "当前课程已开课暂无法购买"}, {"5", "剩余座位为0，暂不可购买"}, {"7", "商品已下架"}};
        for (String[] c : cases) {
            GoodsDetailActivity activity = open(Integer.parseInt(c[0]));
            click(activity, R.id.btn_add_shopping_cart);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            click(activity, R.id.btn_buy_now);
            // Buy now starts no screen for these courses.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // The cart still holds only the seed user's two items, so none of the three courses was
        // added.
        assertEquals(2, API.getApiService().shoppingcart(signedIn()).blockingFirst().getList().size());
    }

    @Test
    public void couponsOfTheCourseAndShopAreTakenOnce() {
        Session.signInSeedUser();
        GoodsDetailActivity activity = open(1);
        click(activity, R.id.tv_goods_is_coupon);
        // The popup is not in the activity's view tree, so popup() looks for it among the window
        // manager's views. This waits until the course coupon is listed.
        Ui.waitFor(() -> popup(activity) != null && Ui.texts(popup(activity)).contains("国学启蒙班专享券"));
        assertTrue(Ui.texts(popup(activity)).contains("明德国学馆满1000减100"));
        // The take control inside the row claims the coupon. The server's list must then include
        // coupon id 2.
        couponRow(activity, "国学启蒙班专享券").findViewById(R.id.ll_coupon_user).performClick();
        waitToast("领取成功");
        boolean held = false;
        for (Coupon coupon : API.getApiService().coupons(signedIn()).blockingFirst().getData()) {
            held |= coupon.getId() == 2;
        }
        assertTrue(held);

        click(activity, R.id.tv_goods_is_coupon);
        Ui.waitFor(() -> popup(activity) != null && couponRow(activity, "明德国学馆满1000减100") != null);
        // Taking the shop coupon is answered with the already-taken toast.
        couponRow(activity, "明德国学馆满1000减100").findViewById(R.id.ll_coupon_user).performClick();
        waitToast("您已领取过该优惠券");
    }

    /** The coupon popup's view while it shows. */
    private static View popup(GoodsDetailActivity activity) {
        // This returns the first shown root view that contains the coupon list, or null while none
        // is showing.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            if (view.isShown() && view.findViewById(R.id.order_coupons_recyclerView) != null) {
                return view;
            }
        }
        return null;
    }

    private static View couponRow(GoodsDetailActivity activity, String title) {
        // Callers first wait for popup() to be non-null, since this dereferences it.
        return row(popup(activity).findViewById(R.id.order_coupons_recyclerView), title);
    }

    /** The list's row that shows the text, or null. */
    static View row(ViewGroup list, String text) {
        // Only direct children are checked, which are the rows currently laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void buyNowOpensPaymentWithTheCourse() {
        Session.signInSeedUser();
        GoodsDetailActivity activity = open(1);
        click(activity, R.id.btn_buy_now);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // Buy now passes from "Goods" and the single course id as a list of strings.
        assertEquals("Goods", next.getStringExtra("from"));
        assertEquals(Arrays.asList("1"), next.getStringArrayListExtra("GOODS_IDS"));
    }

    @Test
    public void chatWithTheSellerOpensTheConversation() {
        Session.signInSeedUser();
        GoodsDetailActivity activity = open(1);
        click(activity, R.id.ll_service);
        // The seller of course 1 is target 101, under the shop's name.
        waitForConversation(activity, "101", "明德国学馆");
    }

    /** The RongIM stand-in's conversation intent, which resolves to the app's ConversationActivity. */
    static void waitForConversation(final Activity activity, String targetId, String title) {
        final Intent[] next = new Intent[1];
        // Assigning inside the condition keeps the intent as soon as one is recorded.
        Ui.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The intent is matched through the package manager rather than read from a component. The
        // target id and title are read from its data URI's query.
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next[0], 0).activityInfo.name);
        assertEquals(targetId, next[0].getData().getQueryParameter("targetId"));
        assertEquals(title, next[0].getData().getQueryParameter("title"));
    }

    @Test
    public void shopLinkOpensTheCoursesShop() {
        Session.signInSeedUser();
        // Course 6 belongs to another shop, and the shop screen loads that shop's name.
        GoodsDetailActivity activity = open(6);
        click(activity, R.id.tv_business);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
        final BusinessActivity shop = Robolectric.buildActivity(BusinessActivity.class, next).setup().get();
        Ui.waitFor(() -> Ui.texts(shop.getWindow().getDecorView()).contains("启航学科辅导（陆家嘴中心）"));
    }
}
