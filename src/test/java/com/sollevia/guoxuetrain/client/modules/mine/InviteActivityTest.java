/*
 * Robolectric tests of InviteActivity. setUp opens the screen and waits until its QR ImageView has
 * a drawable, so both tests start from a loaded invitation page. The first test decodes that
 * bitmap with ZXing and compares it with the seed user's code. It then switches to the rewards tab
 * and follows the withdraw link into WithdrawActivity and on to the withdraw detail screen. The
 * second test drives the share popup through share(), checking the toast for each target, and then
 * checks that an over-long title keeps the popup from opening.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invite friends: the invitation code's QR image (per/inter), sharing it, the rewards (per/invite)
 * and the way to withdraw.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    /**
     * Rebuilt by setUp for each test, so no state is carried from one test to the next.
     */
    private InviteActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        Session.signInSeedUser();
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        final ImageView qr = activity.findViewById(R.id.iv_qrcode);
        // Without this wait, getDrawable() in the first test could still be null, and the cast to
        // BitmapDrawable would fail before any assertion runs.
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return qr.getDrawable() != null;
            }
        });
    }

    /**
     * Casts whatever view has the id to TextView, so an id that names another kind of view throws
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps 立即邀请 and then the popup's share target. */
    private void share(int target) {
        activity.findViewById(R.id.btn_invite).performClick();
        // The popup is shown through posted work; idling the main looper first makes
        // getLatestPopupWindow return it rather than an older popup or null.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(target).performClick();
        // A second idle lets the toast posted by the share attempt be recorded before the caller
        // reads ShadowToast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theQrImageHoldsMyCodeAndTheRewardsTabLeadsToWithdrawing() throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // getPixels writes one ARGB int per pixel, row by row, with the stride equal to the width;
        // this is the layout RGBLuminanceSource reads. For example, a 300×300 bitmap fills 90000
        // ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // decode throws NotFoundException when it finds no QR code, and that fails the test
        // through the method's throws clause.
        assertEquals("GX100001", new QRCodeReader().decode(image).getText());

        activity.findViewById(R.id.rb_invite_award).performClick();
        // Only the withdraw amount is awaited; the three asserts below expect the other labels to
        // be filled by then. 30.00 equals the 10.00 invitation reward plus the 20.00 consumption
        // reward.
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return "30.00".equals(text(R.id.tv_withdraw_money));
            }
        });
        assertEquals("邀请奖励：10.00元", text(R.id.tv_rewards_money));
        assertEquals("消费奖励：20.00元", text(R.id.tv_consume_money));
        assertEquals("1", text(R.id.tv_invite_person));

        activity.findViewById(R.id.tv_withdraw).performClick();
        // The intent InviteActivity fired for the tap is used to build WithdrawActivity, so the
        // withdraw screen gets exactly the extras the invite screen sent.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        withdraw.findViewById(R.id.tv_headerEdit_Edit).performClick();
        assertEquals(WithdrawDetailActivity.class.getName(),
                shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingWithoutWeChatOrQqSaysSoAndALongTitleIsRefused() {
        // No WeChat client exists in the Robolectric environment, so both WeChat targets toast the
        // same message, while QQ reports a generic failure.
        share(R.id.rb_share_weixin);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        share(R.id.rb_share_friends);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        share(R.id.rb_share_QQ);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // Clears the QQ toast, so the next getTextOfLatestToast can only see a toast raised by the
        // long title.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_share_title)).setText("快乐教育尽在云学π教育平台，邀请好友一起来学习");
        // The title has 23 characters (13 before the comma, the comma, and 9 after it), which is
        // over the limit of 20, so the tap toasts instead of opening the popup.
        activity.findViewById(R.id.btn_invite).performClick();
        assertEquals("最多可输入20字", ShadowToast.getTextOfLatestToast());
        // The latest popup may still be one from the earlier shares; the assertion only needs that
        // window to be closed, so a new popup shown for this tap would fail it.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
