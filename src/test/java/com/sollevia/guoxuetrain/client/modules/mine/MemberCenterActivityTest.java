/*
 * Robolectric tests of MemberCenterActivity, started through the Screens rule. openMemberCentre
 * waits until the silver rank's price text is rendered. Upgrades go through upgradeAndPay, which
 * taps the upgrade row, waits for a new payment popup, checks the 399.00 price and commits with
 * the chosen payment row. Outcomes are checked from outside the screen: toasts for Alipay, a
 * failing sendReq log for WeChat Pay, an RxBus event and an extra loading dialog for the shadowed
 * Alipay, and rankOnServer for the rank the backend still reports.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.support.Screens;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.support.WeChat;
import com.sollevia.guoxuetrain.client.ui.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member centre (per/member): ranks with the current one marked, its detail page, and an
 * upgrade (per/member_pay, pays/member) through Alipay or WeChat Pay, which never gets paid here.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {
    /**
     * Each activity in this class is started through this rule's start() and not through
     * Robolectric.buildActivity.
     */
    @Rule
    public final Screens screens = new Screens();

    /** Alipay answering paid; only tests set it. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * The order string and the loading flag are ignored. The returned map carries only
         * resultStatus, so any other key the activity reads comes back null.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    private MemberCenterActivity openMemberCentre(Intent intent) {
        final MemberCenterActivity screen = screens.start(MemberCenterActivity.class, intent);
        // Ui.texts yields whole view texts, so contains() needs the exact label; the wait ends
        // only once the silver rank card is bound.
        Ui.waitFor(() -> Ui.texts(screen.getWindow().getDecorView()).contains("白银会员：199元/年"));
        return screen;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so card()
     * throws NullPointerException for such a card; the tests use positions 0 to 4.
     */
    private static View card(MemberCenterActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.member_recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns null while no popup has been shown in the test; the first test relies on this to
     * prove that no payment popup opened.
     */
    private static PopupWindow payPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Upgrades to the next rank and pays through the row of the payment popup. */
    private static void upgradeAndPay(MemberCenterActivity screen, int payRow) {
        // Keeping the previous popup makes the wait accept only a newly created one. Otherwise, on
        // a second upgrade in the same test, the old popup could satisfy the wait at once.
        final PopupWindow before = payPopup();
        screen.findViewById(R.id.rl_member_upgrade).performClick();
        Ui.waitFor(() -> payPopup() != before && payPopup().isShowing());
        View popup = payPopup().getContentView();
        // The popup must show the price of the upgrade from the current silver rank before any
        // payment row is chosen.
        assertEquals("¥399.00", ((TextView) popup.findViewById(R.id.tv_pay_money)).getText().toString());
        popup.findViewById(payRow).performClick();
        popup.findViewById(R.id.btn_pay_commit).performClick();
    }

    private static int rankOnServer() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the stored uid and token, or empty strings if none are stored, which is the same
        // session the screen uses.
        params.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // blockingFirst waits for the first emission on the calling thread and rethrows any
        // request error, which then fails the test.
        return API.getApiService().memberCenter(params).blockingFirst().getRank();
    }

    @Test
    public void theMemberCentreMarksTheCurrentRankAndOpensTheDetail() {
        final MainActivity main = screens.start(MainActivity.class, null);
        main.findViewById(R.id.rb_mine).performClick();
        // Waits for the seed user's name on the mine tab, so the member-centre row is bound before
        // it is tapped.
        Ui.waitFor(() -> Ui.texts(main.getWindow().getDecorView()).contains("张三"));
        main.findViewById(R.id.ll_member_center).performClick();
        MemberCenterActivity screen = openMemberCentre(shadowOf(main).getNextStartedActivity());

        List<String> texts = Ui.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("有效期：2027-07-31"));
        assertTrue(texts.toString(), texts.contains("升级为黄金会员"));
        // Exactly one of the five cards is marked: the loop checks that card 2 is visible and that
        // cards 0, 1, 3 and 4 are not.
        for (int i = 0; i < 5; i++) {
            boolean marked = card(screen, i).findViewById(R.id.tv_member_current).getVisibility() == View.VISIBLE;
            assertEquals("card " + i, i == 2, marked);
        }
        // The current rank and the level descriptions (pid 0, 1) are not for sale.
        for (int i = 2; i >= 0; i--) {
            // Taps cards 2, 1 and 0 in that order. Card 2 raises the "already silver" toast, and
            // the null popup afterwards shows that none of the three opened a payment popup.
            card(screen, i).findViewById(R.id.ll_item_layout).performClick();
        }
        assertTrue(ShadowToast.showedToast("当前已为白银会员"));
        assertEquals(null, payPopup());

        // The header's edit slot starts the detail page; that intent is replayed through the rule
        // to check the page title.
        screen.findViewById(R.id.tv_headerEdit_Edit).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        MemberCenterDetailActivity detail = screens.start(MemberCenterDetailActivity.class, next);
        assertEquals("会员详情", ((TextView) detail.findViewById(R.id.tv_header_title)).getText().toString());
    }

    @Test
    public void anUpgradeThroughAlipayOrWeChatPayStaysUnpaid() {
        MemberCenterActivity screen = openMemberCentre(null);
        // With PayTask not shadowed here, the Alipay attempt does not come back paid, so the
        // screen toasts the failure.
        upgradeAndPay(screen, R.id.rl_pay_alipay);
        Ui.waitFor(() -> ShadowToast.showedToast("支付失败"));

        upgradeAndPay(screen, R.id.rl_pay_wx);
        // With no WeChat client present, the SDK logs "sendReq failed" under its tag; finding that
        // log shows the pay request was actually sent.
        Ui.waitFor(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
                if (item.msg.startsWith("sendReq failed")) {
                    return true;
                }
            }
            return false;
        });
        // Neither failed attempt finishes the screen, and getRank() still returns 2 after both.
        assertFalse(screen.isFinishing());
        assertEquals(2, rankOnServer());
    }

    @Test
    public void aWeChatPayResultClosesTheCentre() {
        MemberCenterActivity screen = openMemberCentre(null);
        upgradeAndPay(screen, R.id.rl_pay_wx);
        // Both the screen returned for the delivered cancel result and the member centre finish,
        // even though the user cancelled.
        assertTrue(WeChat.answersPayment(BaseResp.ErrCode.ERR_USER_CANCEL, "Member").isFinishing());
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidAlipayResultIsAnnouncedAndTheCentreReloads() {
        final List<Object> events = new ArrayList<>();
        // Subscribes before the screen opens, so the event posted after payment is caught; the
        // identity transformer passes every event through unchanged.
        Disposable subscription = RxBus.getDefault()
                .toObserverable((ObservableTransformer<Object, Object>) upstream -> upstream)
                .subscribe(events::add);
        MemberCenterActivity screen = openMemberCentre(null);
        upgradeAndPay(screen, R.id.rl_pay_alipay);
        // Counts the dialogs right after the commit; the assertion below expects exactly one more
        // dialog, shown when the paid result triggers the reload.
        int requests = ShadowDialog.getShownDialogs().size();
        Ui.waitFor(() -> ShadowToast.showedToast("支付成功"));
        // Disposing stops later events from reaching the list; events.get(0) assumes that the
        // first event after subscribing is the payment result.
        subscription.dispose();

        assertEquals("MEMBER_ALIPAY_PAY_RESULT", ((ActionEvent) events.get(0)).getValue());
        // per/member is asked again (its "加载中..." dialog); the server never learns of the
        // payment, so the old rank stays.
        assertEquals(requests + 1, ShadowDialog.getShownDialogs().size());
        // Waiting for the reload dialog to close lets the cards rebind from the reloaded response
        // before the current mark is checked.
        Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(card(screen, 2).findViewById(R.id.tv_member_current).isShown());
    }
}
