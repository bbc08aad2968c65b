/*
 * Tests the change-password screen against a reset backend with the seed user signed in. fill
 * types the phone, code, old and new password and presses update; when the code is null it first
 * asks for an SMS and uses the code the backend recorded. The success test goes from settings to
 * this screen, follows the intent to the login screen, checks that the stored login flag was
 * cleared and logs in with the new password. The other test goes through the screen's own checks
 * first and then through the server's refusals.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.widget.EditText;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.support.Screens;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.sollevia.guoxuetrain.client.ui.MainActivity;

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

/**
 * Changing the password with an SMS code (per/edit): the app logs out and the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        TestBackend.fresh();
        Session.signInSeedUser();
    }

    /** Fills the form; the code is the one the server sent to the phone, or the given one. */
    private static void fill(UpdatePwdActivity screen, String phone, String code, String old, String password) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        // null means "ask the server for a code"; an empty string is typed as it is, so the
        // screen's empty-code check can be reached.
        if (code == null) {
            click(screen, R.id.count_down_timer_Button);
            // The code request answers asynchronously, so the test waits on the backend's record.
            Ui.waitFor(() -> TestBackend.get().lastSmsCode(phone) != null);
            code = TestBackend.get().lastSmsCode(phone);
        }
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(password);
        // Each call presses update once; the screen's own refusals show a toast at once, while
        // server answers need a wait.
        click(screen, R.id.btn_update_pwd);
    }

    @Test
    public void aNewPasswordLogsOutAndThenLogsIn() {
        UserInfoActivity settings = screens.start(UserInfoActivity.class, null);
        Ui.waitFor(() -> Ui.texts(settings.getWindow().getDecorView()).contains("张三"));
        click(settings, R.id.rl_user_pwd);
        final UpdatePwdActivity screen = screens.start(UpdatePwdActivity.class, shadowOf(settings).getNextStartedActivity());
        fill(screen, "13800000001", null, "abc123", "abc789");
        // peek leaves the intent in place for the getNextStartedActivity below.
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Login", next.getStringExtra("from"));
        // Changing the password logged the user out before the login screen opened.
        assertFalse(BaseApplication.getSharedPreferences().getBoolean("isLogin"));
        final LoginActivity login = screens.start(LoginActivity.class, next);
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc789");
        // Logging in with the new password reaches the main screen, which shows that the server
        // stored it.
        click(login, R.id.btn_login);
        Ui.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreenAndTheServerRefuseAWrongForm() {
        UpdatePwdActivity screen = screens.start(UpdatePwdActivity.class, null);
        // With every field empty, the phone check is the one that shows a toast.
        fill(screen, "", "", "", "");
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        fill(screen, "13800000001", "", "abc123", "abc789");
        assertTrue(ShadowToast.showedToast("请输入验证码"));
        // Five characters fail the length check; seven letters pass it but fail the
        // letters-and-digits check.
        fill(screen, "13800000001", "123456", "abc123", "abc78");
        assertTrue(ShadowToast.showedToast("密码不能小于6位"));
        fill(screen, "13800000001", "123456", "abc123", "abcdefg");
        assertTrue(ShadowToast.showedToast("密码至少包含字母和数字"));

        // A full form for another registered number: the server reports the mismatch with the
        // signed-in account, even though this code was never sent.
        fill(screen, "13800000002", "123456", "abc123", "abc789");
        Ui.waitFor(() -> ShadowToast.showedToast("手机号与当前账号不符"));
        // A real code is requested, but the old password given is wrong.
        fill(screen, "13800000001", null, "abc000", "abc789");
        Ui.waitFor(() -> ShadowToast.showedToast("原密码错误"));
        // Reads the code just sent and types a six-digit value that differs from it.
        String code = TestBackend.get().lastSmsCode("13800000001");
        fill(screen, "13800000001", code.equals("111111") ? "222222" : "111111", "abc123", "abc789");
        Ui.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        // After all these refusals the user is still logged in and the button can be pressed
        // again.
        assertTrue(BaseApplication.getSharedPreferences().getBoolean("isLogin"));
        assertTrue(screen.findViewById(R.id.btn_update_pwd).isEnabled());
    }
}
