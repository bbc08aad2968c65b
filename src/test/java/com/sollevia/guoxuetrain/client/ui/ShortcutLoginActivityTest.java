/*
 * Drives ShortcutLoginActivity, which signs in with a phone number and an SMS code. The success
 * test reaches it from LoginActivity and checks the resend button's 60 s countdown on the main
 * looper's clock. It then logs in and checks the intent to MainActivity and the saved login prefs.
 * The other test checks the refusals that leave the user signed out.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.content.Intent;
import android.widget.Button;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.next;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.open;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.type;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.waitForFinish;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with a code sent by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutLoginActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void smsCodeLoginOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_shortcut);
        ShortcutLoginActivity shortcut = open(next(login), ShortcutLoginActivity.class);

        type(shortcut, R.id.et_phone, "13800000002");
        click(shortcut, R.id.count_down_timer_Button);
        waitForToast("发送成功");
        Button countDown = shortcut.findViewById(R.id.count_down_timer_Button);
        // Right after sending, the button shows the seconds left and can't be pressed.
        assertEquals("60s", countDown.getText().toString());
        assertFalse(countDown.isEnabled());
        // Advancing the main looper's clock by 60 s runs the whole countdown with no real waiting;
        // the button then returns to its label and is enabled.
        shadowOf(shortcut.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", countDown.getText().toString());
        assertTrue(countDown.isEnabled());

        type(shortcut, R.id.et_code, TestBackend.get().lastSmsCode("13800000002"));
        click(shortcut, R.id.btn_shortcut_login);
        waitForFinish(shortcut);
        // next returns the intent the screen started; after success it must name MainActivity.
        Intent main = next(shortcut);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Login state is read from BaseApplication's prefs: the flag, uid 2 and the phone number
        // entered.
        assertTrue(BaseApplication.getSharedPreferences().getBoolean("isLogin"));
        assertEquals("2", BaseApplication.getSharedPreferences().getString("userId", ""));
        assertEquals("13800000002", BaseApplication.getSharedPreferences().getString("mobile", ""));
    }

    @Test
    public void emptyFieldsAndAWrongCodeAreRefused() {
        ShortcutLoginActivity shortcut = Robolectric.buildActivity(ShortcutLoginActivity.class).setup().get();
        // Both refusals come straight after the click: no phone number for sending, no code for
        // logging in.
        click(shortcut, R.id.count_down_timer_Button);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(shortcut, R.id.et_phone, "13800000002");
        click(shortcut, R.id.btn_shortcut_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(shortcut, R.id.count_down_timer_Button);
        waitForToast("发送成功");
        String code = TestBackend.get().lastSmsCode("13800000002");
        // Picks a code that can't match: if the backend issued 000000 the test types 111111,
        // otherwise it types 000000.
        type(shortcut, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(shortcut, R.id.btn_shortcut_login);
        waitForToast("验证码错误");
        // After 验证码错误 the button works again, no login flag is saved and no next screen is
        // started.
        assertTrue(shortcut.findViewById(R.id.btn_shortcut_login).isEnabled());
        assertFalse(BaseApplication.getSharedPreferences().getBoolean("isLogin"));
        assertNull(next(shortcut));
    }
}
