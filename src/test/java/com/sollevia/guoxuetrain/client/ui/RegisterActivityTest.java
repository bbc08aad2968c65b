/*
 * Drives RegisterActivity through the screen's own field checks, an SMS code request, registration
 * and a sign-in with the new account. The SMS code is read back from TestBackend after 发送成功
 * appears. Checks on the inviter's rewards and on a second registration show how the backend took
 * each step.
 */
package com.sollevia.guoxuetrain.client.ui;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.support.Session;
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
import static org.junit.Assert.assertTrue;

/**
 * Registering an account with an SMS code and an optional invite code.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * Types all four fields in order; each call overwrites what an earlier call typed, so one
     * screen can be refilled between attempts.
     */
    private static void fill(RegisterActivity register, String phone, String code, String password, String again) {
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_code, code);
        type(register, R.id.et_password, password);
        type(register, R.id.et_re_password, again);
    }

    @Test
    public void registerWithAnInviteCodeThenSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // next returns the intent the login screen started, and open launches RegisterActivity
        // from it, so the test follows the user's route.
        RegisterActivity register = open(next(login), RegisterActivity.class);

        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.count_down_timer_Button);
        waitForToast("发送成功");
        // The code is whatever the backend last issued for this phone, so the test works for any
        // code.
        fill(register, "13900000009", TestBackend.get().lastSmsCode("13900000009"), "abc123", "abc123");
        type(register, R.id.et_invite_code, "GX100001");
        click(register, R.id.btn_regist);
        waitForFinish(register);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // Signing in with the new password proves the account exists, and the test expects uid 3
        // for it.
        assertEquals("3", Session.signIn("13900000009", "abc123").getUid());
        Login inviter = Session.signInSeedUser();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", inviter.getUid());
        map.put("token", inviter.getToken());
        // The invite code credited the seed user, whose invite rewards must now read 20.00.
        assertEquals("20.00", API.getApiService().inviteRewards(map).blockingFirst().getYao());
    }

    @Test
    public void screenChecksAndASecondRegistrationOfAPhoneAreRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each refusal is asserted right after its click, without waiting, so the screen makes it
        // itself: an empty phone first, then a password with no digit, then differing passwords.
        click(register, R.id.btn_regist);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        fill(register, "13800000002", "123456", "abcdef", "abcdef");
        click(register, R.id.btn_regist);
        assertEquals("密码至少包含字母和数字", ShadowToast.getTextOfLatestToast());
        fill(register, "13800000002", "123456", "abc123", "abc124");
        click(register, R.id.btn_regist);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // 13800000002 is already registered, yet the code request succeeds; the refusal comes only
        // from the registration call.
        click(register, R.id.count_down_timer_Button);
        waitForToast("发送成功");
        fill(register, "13800000002", TestBackend.get().lastSmsCode("13800000002"), "abc123", "abc123");
        click(register, R.id.btn_regist);
        waitForToast("该手机号已注册");
        // After the refusal the button is usable again and the screen stays open for another try.
        assertTrue(register.findViewById(R.id.btn_regist).isEnabled());
        assertFalse(register.isFinishing());
    }
}
