/*
 * Resets a forgotten password through ForgetPasswordActivity, always for the first seed phone. It
 * then proves the change from both sides: the login screen signs in with the new password, and a
 * direct login call with the old one is refused. A second test walks the screen's own checks in
 * order: empty phone, empty code, then mismatched passwords. Only after those does a real send and
 * a wrong code reach the server.
 */
package com.sollevia.guoxuetrain.client.ui;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.next;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.open;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.type;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.waitForFinish;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Resetting a forgotten password with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * Sets all four fields on every call, since a field left untouched would keep its earlier
     * text. The phone is always 13800000001.
     */
    private static void fill(ForgetPasswordActivity forget, String code, String password, String again) {
        type(forget, R.id.et_phone, "13800000001");
        type(forget, R.id.et_code, code);
        type(forget, R.id.et_password, password);
        type(forget, R.id.et_repassword, again);
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password link on the login screen must start this screen.
        click(login, R.id.tv_forget_pwd);
        ForgetPasswordActivity forget = open(next(login), ForgetPasswordActivity.class);

        type(forget, R.id.et_phone, "13800000001");
        click(forget, R.id.count_down_timer_Button);
        waitForToast("发送成功");
        // The typed code is the one the backend recorded at the send just before.
        fill(forget, TestBackend.get().lastSmsCode("13800000001"), "xyz789", "xyz789");
        click(forget, R.id.btn_update);
        // Success finishes the screen and leaves its toast as the latest one.
        waitForFinish(forget);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The login screen stays open behind and is reused with the new password.
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "xyz789");
        click(login, R.id.btn_login);
        waitForFinish(login);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        HashMap<String, Object> old = new HashMap<>();
        old.put("phone", "13800000001");
        old.put("password", "abc123");
        old.put("type", "password_login");
        // The same account's old password now gets the server's wrong-password message.
        assertEquals("密码错误", API.getApiService().login(old).blockingFirst().getMsg());
    }

    @Test
    public void emptyFieldsMismatchAndAWrongCodeAreRefused() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        click(forget, R.id.count_down_timer_Button);
        // Sending a code with no phone is refused without a request, so the toast is read at once.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(forget, "", "xyz789", "xyz789");
        click(forget, R.id.btn_update);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A made-up code with mismatched passwords is still stopped on the screen, so the
        // passwords are compared before any request is sent.
        fill(forget, "123456", "xyz789", "xyz780");
        click(forget, R.id.btn_update);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        click(forget, R.id.count_down_timer_Button);
        waitForToast("发送成功");
        String code = TestBackend.get().lastSmsCode("13800000001");
        // Picks a code that cannot be the sent one: 111111 if the sent code is 000000, otherwise
        // 000000.
        fill(forget, code.equals("000000") ? "111111" : "000000", "xyz789", "xyz789");
        click(forget, R.id.btn_update);
        waitForToast("验证码错误");
        // A refused code keeps the screen open.
        assertFalse(forget.isFinishing());
    }
}
