/*
 * Tests changing the account's phone number: before each test the backend is reset and the seed
 * user signed in, and the Screens rule starts activities from intents. sendCode types a number,
 * presses the code button and returns the code the test backend recorded for that number. One test
 * goes from settings to the phone screen, confirms with the sent code and waits for settings to
 * show the new number. The other checks the screen's own number checks and the server's refusals
 * of a wrong code and of a number that is already registered.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.support.Screens;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.support.Ui.text;

/**
 * Changing the phone number with a code sent to the new number (pub/set_phone_verify, per/phone).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneActivityTest {
    /**
     * The first test's success shows that this number is not registered yet.
     */
    private static final String NEW_PHONE = "13900000009";
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Asks for a code for the typed number and waits until the server has sent it. */
    private static String sendCode(UpdatePhoneActivity screen, String phone) {
        type(screen, R.id.et_new_phone, phone);
        click(screen, R.id.count_down_timer_Button);
        // The code is sent asynchronously, so the test waits on the backend's record instead of
        // reading null.
        Ui.waitFor(() -> TestBackend.get().lastSmsCode(phone) != null);
        return TestBackend.get().lastSmsCode(phone);
    }

    @Test
    public void theNewNumberConfirmedByItsCodeShowsOnSettings() {
        final UserInfoActivity settings = screens.start(UserInfoActivity.class, null);
        Ui.waitFor(() -> text(settings, R.id.tv_phone).equals("13800000001"));
        click(settings, R.id.rl_user_mobile);
        // The intent that the settings screen started carries the current number, which the phone
        // screen then shows.
        UpdatePhoneActivity screen = screens.start(UpdatePhoneActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("当前手机号码：13800000001", text(screen, R.id.tv_current_phone));

        type(screen, R.id.et_code, sendCode(screen, NEW_PHONE));
        click(screen, R.id.btn_update_phone);
        // The settings screen is still running and updates to the new number, while the phone
        // screen finishes.
        Ui.waitFor(() -> text(settings, R.id.tv_phone).equals(NEW_PHONE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void badNumbersAndWrongCodesAreRefused() {
        // Builds by hand the intent the settings screen would send, with the same extras, and
        // skips settings.
        Intent intent = new Intent().putExtra("from", "Mobile").putExtra("P_H_O_N_E", "13800000001");
        UpdatePhoneActivity screen = screens.start(UpdatePhoneActivity.class, intent);
        // Seven digits fail the length check; an 11-digit number starting with 2 then passes that
        // check but fails the format check.
        type(screen, R.id.et_new_phone, "1390000");
        click(screen, R.id.count_down_timer_Button);
        assertTrue(ShadowToast.showedToast("手机号码不能小于11位"));
        type(screen, R.id.et_new_phone, "23900000009");
        click(screen, R.id.count_down_timer_Button);
        assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));
        type(screen, R.id.et_new_phone, NEW_PHONE);
        // A valid number with an empty code is refused on the screen, before any request.
        click(screen, R.id.btn_update_phone);
        assertTrue(ShadowToast.showedToast("请输入验证码"));

        String code = sendCode(screen, NEW_PHONE);
        // Picks a six-digit code that differs from the one sent, whichever that is.
        type(screen, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        click(screen, R.id.btn_update_phone);
        Ui.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        // After the refusal the update button is enabled again, so the user can retry.
        assertTrue(screen.findViewById(R.id.btn_update_phone).isEnabled());
        // Switches to a number that is already registered while keeping the valid code; the
        // refusal names the registration, and the screen stays open.
        type(screen, R.id.et_new_phone, "13800000002");
        type(screen, R.id.et_code, code);
        click(screen, R.id.btn_update_phone);
        Ui.waitFor(() -> ShadowToast.showedToast("该手机号已注册"));
        assertFalse(screen.isFinishing());
    }
}
