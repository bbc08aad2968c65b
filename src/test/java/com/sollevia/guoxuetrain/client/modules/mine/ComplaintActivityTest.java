/*
 * Tests run as the seed user against a fresh backend. formOf taps a row of the complaint entry,
 * checks the "from" extra and builds the form from the started intent. submit fills content and
 * phone, taps confirm and waits for a toast. myComplaints opens the list on a tab and waits for a
 * given text. The tests cover a platform complaint, a shop complaint for an order that posts an
 * RxBus event and is refused a second time, a shop complaint started from the entry without an
 * order, and the form's input checks.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.bean.mine.Order;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Complaints: about the platform (per/evil) or about a shop for an order (per/evil_sell), the
 * form's checks, and my complaints by type with the replies (per/evil_sell_list).
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /** Fills the form, taps 提交 and waits for the toast. */
    private static void submit(Activity form, String content, String phone) {
        // Clears earlier toasts so the wait below ends on this submit's toast and not on an
        // earlier one.
        ShadowToast.reset();
        ((EditText) form.findViewById(R.id.et_complaint_content)).setText(content);
        ((EditText) form.findViewById(R.id.et_complaint_phone)).setText(phone);
        form.findViewById(R.id.btn_complaint_confirm).performClick();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // Lets work posted after the toast, such as closing the form, run before the caller checks
        // isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the complaint entry and opens the form that it starts. */
    private static ComplaintPublishActivity formOf(int row, String from) {
        ComplaintActivity choice = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        choice.findViewById(row).performClick();
        Intent next = shadowOf(choice).getNextStartedActivity();
        // The form receives "Platform" or "Business" here, and its later messages differ between
        // the two.
        assertEquals(from, next.getStringExtra("from"));
        return Robolectric.buildActivity(ComplaintPublishActivity.class, next).setup().get();
    }

    /** My complaints on the tab, once they show the text. */
    private static List<String> myComplaints(int tab, final String text) {
        MyComplaintActivity mine = Robolectric.buildActivity(MyComplaintActivity.class).setup().get();
        ((TabLayout) mine.findViewById(R.id.complaint_tabLayout)).getTabAt(tab).select();
        final View root = mine.getWindow().getDecorView();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return Ui.texts(root).contains(text);
            }
        });
        // Read again after the wait, so the list holds everything shown once the awaited text is
        // there.
        return Ui.texts(root);
    }

    @Test
    public void aPlatformComplaintIsSentAndListedWithTheReplies() {
        ComplaintPublishActivity form = formOf(R.id.rl_platform_complaint, "Platform");
        submit(form, "客服电话一直占线。", "13800000001");
        assertEquals("提交成功，感谢您的建议", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        List<String> texts = myComplaints(0, "投诉内容：客服电话一直占线。");
        // The seeded platform complaint and its reply are listed next to the new one.
        assertTrue(texts.toString(), texts.contains("投诉内容：课程列表偶尔加载很慢。"));
        assertTrue(texts.toString(), texts.contains("回复内容：已优化服务器，感谢您的反馈。"));
    }

    @Test
    public void aShopComplaintForAnOrderIsSentOnceAndListedUnderTheShop() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("status", 4);
        // The first order with status 4, fetched with the stored uid and token, is the order the
        // complaint is about.
        Order refund = API.getApiService().orders(map).blockingFirst().getList().get(0);
        // As RefundAdapter starts it for order 4 (course 6 of shop 103).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintPublishActivity.class)
                .putExtra("from", "Business").putExtra("Order", refund);
        final List<String> events = new ArrayList<>();
        // The subscription is made before the form is built, so every event posted during submit
        // is recorded; the transformer passes events through unchanged.
        RxBus.getDefault().toObserverable(new ObservableTransformer<Object, Object>() {
            @Override
            public ObservableSource<Object> apply(Observable<Object> upstream) {
                return upstream;
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Each event is taken to be an ActionEvent; its value names the action, such as
                // BUSINESS_COMPLAINT.
                events.add(((ActionEvent) o).getValue());
            }
        });
        ComplaintPublishActivity form = Robolectric.buildActivity(ComplaintPublishActivity.class, intent).setup().get();
        submit(form, "老师多次迟到。", "13800000001");
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains("BUSINESS_COMPLAINT"));
        assertTrue(form.isFinishing());

        // The same intent means the same order, so this second complaint is refused with 该订单已投诉
        // and the form stays open.
        ComplaintPublishActivity again = Robolectric.buildActivity(ComplaintPublishActivity.class, intent).setup().get();
        submit(again, "还是迟到。", "13800000001");
        assertEquals("该订单已投诉", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        List<String> texts = myComplaints(1, "投诉内容：老师多次迟到。");
        // The shop complaint is listed with the name of the order's shop, 启航学科辅导.
        assertTrue(texts.toString(), texts.contains("启航学科辅导"));
    }

    @Test
    public void aShopComplaintFromTheEntryHasNoOrderAndSaysWhereToComplain() {
        ComplaintPublishActivity form = formOf(R.id.rl_business_complaint, "Business");
        submit(form, "老师多次迟到。", "13800000001");
        // Started from the entry, the form has no Order extra, so it tells the user to complain
        // from an order and does not close.
        assertEquals("请在订单中投诉商家", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theFormNeedsContentAndAFullPhoneNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintPublishActivity.class)
                .putExtra("from", "Platform");
        ComplaintPublishActivity form = Robolectric.buildActivity(ComplaintPublishActivity.class, intent).setup().get();
        // Content is checked first: empty content gives its message even though the phone is
        // valid.
        submit(form, "", "13800000001");
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        submit(form, "网页打不开。", "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits count as a phone number that is not full, which gives a different message
        // from an empty one.
        submit(form, "网页打不开。", "1380000");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
