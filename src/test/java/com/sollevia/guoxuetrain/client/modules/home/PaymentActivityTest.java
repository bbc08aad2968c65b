/*
 * Robolectric tests of order confirmation and payment with the seed user signed in on freshly
 * seeded data. The confirmation is opened either from the cart, with every row selected and
 * settled, or from buy now on the detail screen. popupWith polls the latest PopupWindow until it
 * shows a given view. submitAndPay taps pay, checks the amount shown in the popup, picks a method
 * and commits. Outcomes are read from toasts, recorded intents and direct API calls for the cart
 * and the orders. WeChat answers are injected through WeChat.answersPayment, and a paid Alipay
 * answer comes from a shadow named in @Config.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.modules.mine.MemberCenterActivityTest;
import com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivity;
import com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivity;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.support.WeChat;
import com.sollevia.guoxuetrain.client.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Locale;

import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.openCart;
import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.row;
import static com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivityTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming an order from the cart (per/pay_order, coupons per/coup and per/use_coup, per/pay)
 * and paying it (pays/to_pay): Alipay and WeChat Pay leave it unpaid; a paid Alipay answer (the
 * member centre test's shadow) leads through PaymentSuccessActivity to the orders to complete; a
 * failed WeChat Pay result (WXPayEntryActivity) leaves the page open, a paid one opens the success.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /** The confirmation as the cart's settle opens it for both rows. */
    private static PaymentActivity fromCart() {
        // openCart comes from the cart test. Ticking the select-all box before settling sends both
        // cart rows.
        ShoppingCartActivity cart = openCart();
        click(cart.findViewById(R.id.all_checkBox));
        click(cart.findViewById(R.id.tv_total_settlement));
        final PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        // ¥3470.00 is the total of both rows before any coupon, and it appears once the order data
        // has loaded.
        Ui.waitFor(() -> total(pay).equals("¥3470.00"));
        return pay;
    }

    private static String total(PaymentActivity pay) {
        return ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString();
    }

    /** The shown popup's content once it holds the view. */
    private static View popupWith(final int id) {
        Ui.waitFor(() -> {
            // Popups belong to the application, so the latest one is read there. It must be
            // showing and must hold the requested view, because a closed popup can still be the
            // latest.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Submits the order and picks the pay method in the pay popup. */
    private static void submitAndPay(PaymentActivity pay, String total, int method) {
        click(pay.findViewById(R.id.tv_pay));
        View popup = popupWith(R.id.btn_pay_commit);
        // The amount in the pay popup must match the total the page showed.
        assertEquals(total, ((TextView) popup.findViewById(R.id.tv_pay_money)).getText().toString());
        click(popup.findViewById(method));
        click(popup.findViewById(R.id.btn_pay_commit));
    }

    /** Orders to complete: only the seeded one while nothing new is paid. */
    private static int ordersToComplete() {
        HashMap<String, Object> map = signedIn();
        // This status filter lists the orders to complete, and the seeded data holds one.
        map.put("status", 1);
        return API.getApiService().orders(map).blockingFirst().getList().size();
    }

    @Test
    public void couponLowersTheTotalAndTheSubmittedOrderStaysUnpaidAfterAlipay() {
        final PaymentActivity pay = fromCart();
        ViewGroup rows = pay.findViewById(R.id.payment_order_recyclerView);
        View english = row(rows, "初中英语提分班");
        // The row shows both its discount price and its original price.
        assertTrue(Ui.texts(english).contains("折扣价：¥2050.00"));
        assertTrue(Ui.texts(english).contains("原价：¥2280.00"));

        // Course 8's only held coupon has expired: the list is empty.
        click(row(rows, "国画山水入门").findViewById(R.id.rl_discount_coupons));
        View none = popupWith(R.id.ll_coupons_empty);
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_coupons_empty).getVisibility());
        click(none.findViewById(R.id.iv_close_discount));

        // The course's only coupon takes 100 off: ¥3470.00 becomes ¥3370.00.
        useItsOnlyCoupon(english);
        Ui.waitFor(() -> total(pay).equals("¥3370.00"));

        submitAndPay(pay, "¥3370.00", R.id.rl_pay_alipay);
        // The Alipay answer here is unpaid, so the page stays open with the failure toast.
        Ui.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // Submitting empties the cart even though payment failed, while the orders to complete
        // stay at the seeded one.
        assertTrue(API.getApiService().shoppingcart(signedIn()).blockingFirst().getList().isEmpty());
        assertEquals(1, ordersToComplete());
    }

    /** Opens the row's coupons and uses the one it lists. */
    private static void useItsOnlyCoupon(View row) {
        click(row.findViewById(R.id.rl_discount_coupons));
        final ViewGroup coupons = popupWith(R.id.order_coupons_recyclerView).findViewById(R.id.order_coupons_recyclerView);
        // Waiting for exactly one row makes sure the list has loaded before the only coupon is
        // used.
        Ui.waitFor(() -> coupons.getChildCount() == 1);
        click(coupons.getChildAt(0).findViewById(R.id.ll_coupon_user));
    }

    @Test
    public void buyNowTotalAndCouponUnderACommaDecimalLocale() {
        GoodsDetailActivity detail = GoodsDetailActivityTest.open(6);
        click(detail, R.id.btn_buy_now);
        Intent buy = shadowOf(detail).getNextStartedActivity();
        Locale locale = Locale.getDefault();
        // Under the German locale, the decimal separator is a comma. The total must still read
        // ¥2050.00, and ¥1950.00 after the coupon. The original default is restored in finally so
        // later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            final PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, buy).setup().get();
            Ui.waitFor(() -> total(pay).equals("¥2050.00"));
            useItsOnlyCoupon(row((ViewGroup) pay.findViewById(R.id.payment_order_recyclerView), "初中英语提分班"));
            Ui.waitFor(() -> total(pay).equals("¥1950.00"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void wechatPayLeavesTheOrderUnpaid() {
        PaymentActivity pay = fromCart();
        submitAndPay(pay, "¥3470.00", R.id.rl_pay_wx);
        // The served SDK finds no WeChat app to hand the request to.
        Ui.waitFor(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.startsWith("sendReq failed")) {
                    return true;
                }
            }
            return false;
        });
        // No screen is started, the page stays open, and the orders to complete are unchanged.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals(1, ordersToComplete());
    }

    @Test
    public void wechatPayResultFailsOnThePageOrLeadsToPaymentSuccess() {
        PaymentActivity pay = fromCart();
        submitAndPay(pay, "¥3470.00", R.id.rl_pay_wx);
        // A cancelled result finishes the entry screen with the failure toast, starts nothing, and
        // leaves the confirmation page open.
        WXPayEntryActivity entry = WeChat.answersPayment(BaseResp.ErrCode.ERR_USER_CANCEL, "Buy");
        assertTrue(entry.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertFalse(pay.isFinishing());

        // An OK result with the same extra shows the success toast and starts
        // PaymentSuccessActivity.
        entry = WeChat.answersPayment(BaseResp.ErrCode.ERR_OK, "Buy");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PaymentSuccessActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = MemberCenterActivityTest.PaidPayTask.class)
    public void paidAlipayLeadsThroughPaymentSuccessToTheOrdersToComplete() {
        final PaymentActivity pay = fromCart();
        submitAndPay(pay, "¥3470.00", R.id.rl_pay_alipay);
        Ui.waitFor(() -> pay.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());

        PaymentSuccessActivity success = Robolectric.buildActivity(PaymentSuccessActivity.class, next).setup().get();
        // The finish button opens the orders to complete and closes the success screen.
        click(success.findViewById(R.id.btn_pay_finish));
        assertEquals(ToBeCompletedActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }
}
