/*
 * Exercises sign-in and sign-out against the test backend and holds helpers that the other screen
 * tests import. open checks an intent's target before building it, next pops the next started
 * activity, type sets an EditText, and the wait helpers idle the main looper until a toast or a
 * finish shows. Phone logins go through btn_login. WeChat answers are faked as the app's local
 * broadcast of a WXUserInfo, while anotherApp provides a second package whose system-wide
 * broadcast must not log anyone in. Sessions are checked through the app's SharedPreferences and
 * RongIM's connection status.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.modules.mine.UserInfoActivity;
import com.sollevia.guoxuetrain.client.support.Device;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.utils.SharedPreferencesUtils;
import com.sollevia.guoxuetrain.client.wxapi.WXUserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sollevia.guoxuetrain.client.support.Ui.click;

/**
 * Logging in with phone and password, through WeChat and QQ, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        // Each test starts from the reset backend and fresh app statics, with the same device
        // location.
        Device.placeAt(31.2304, 121.4737, "上海市");
    }

    /** The screen the intent opens, checked by class. */
    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Fails early if the intent names a different screen, then builds the screen with that
        // intent so it receives the extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call gives the next started activity,
        // or null when nothing else was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The text is set directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void waitForToast(final String text) {
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void waitForFinish(final Activity activity) {
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * The answer carries the openid and nickname with an empty head image URL, under the
     * action.weixin.login action.
     */
    private static Intent weChatAnswer(String openid, String nickname) {
        WXUserInfo info = new WXUserInfo();
        info.setOpenid(openid);
        info.setNickname(nickname);
        info.setHeadimgurl("");
        Intent intent = new Intent("action.weixin.login");
        intent.putExtra("WXUserInfo", info);
        return intent;
    }

    /** WeChat's answer as WXEntryActivity broadcasts it, within the app. */
    static void weChatAnswers(Activity activity, String openid, String nickname) {
        // Sent through LocalBroadcastManager with the app's package set, so it reaches only
        // receivers registered inside this process.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(weChatAnswer(openid, nickname).setPackage(activity.getPackageName()));
    }

    /** Another app on the device, which can broadcast to every app. */
    public static Context anotherApp() throws Exception {
        // Installs a bare package in Robolectric's package manager and returns a context for it.
        // Its sendBroadcast is system-wide, not local.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.otherapp";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(other);
        return app.createPackageContext(other.packageName, 0);
    }

    /**
     * Sets both fields and clicks. The click helper idles the main looper, so the next click is
     * taken.
     */
    private static void login(LoginActivity login, String phone, String password) {
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void loginFromMineTabPostsUserLoginAndSavesTheSession() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(main.getMainLooper()).idle();
        click(main, R.id.ll_user_header);
        Intent intent = next(main);
        // Opened from the mine tab's header, the login screen gets from set to Other.
        assertEquals("Other", intent.getStringExtra("from"));
        LoginActivity login = open(intent, LoginActivity.class);

        login(login, "13800000001", "abc123");
        waitForFinish(login);
        // From there a successful login only finishes and starts nothing. The MainActivity already
        // open then shows the user's name.
        assertNull(next(login));
        final View root = main.getWindow().getDecorView();
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return Ui.texts(root).contains("张三");
            }
        });
        // The saved session holds the login flag, phone, password, a token, user id 1, the name
        // and an IM token starting with 1:, and RongIM is connected.
        SharedPreferencesUtils prefs = BaseApplication.getSharedPreferences();
        assertTrue(prefs.getBoolean("isLogin"));
        assertEquals("13800000001", prefs.getString("mobile", ""));
        assertEquals("abc123", prefs.getString("password", ""));
        assertFalse(prefs.getString("token", "").isEmpty());
        assertEquals("1", prefs.getString("userId", ""));
        assertEquals("张三", prefs.getString("username", ""));
        assertTrue(prefs.getString("RongIM_Token", "").startsWith("1:"));
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void logoutClearsTheSessionAndTheLoginScreenOpensMain() {
        Session.signInSeedUser();
        UserInfoActivity settings = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(settings, R.id.btn_login_out);
        Intent intent = next(settings);
        // Logging out clears the flag and the token at once and opens login with from set to
        // Login.
        assertEquals("Login", intent.getStringExtra("from"));
        assertFalse(BaseApplication.getSharedPreferences().getBoolean("isLogin"));
        assertEquals("", BaseApplication.getSharedPreferences().getString("token", ""));
        LoginActivity login = open(intent, LoginActivity.class);

        login(login, "13800000002", "abc456");
        waitForFinish(login);
        // From there a successful login starts MainActivity itself, here as the second seed user.
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("2", BaseApplication.getSharedPreferences().getString("userId", ""));
    }

    @Test
    public void screenChecksAndServerRefuseBadInput() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first four checks are answered on the screen, in order: empty phone, empty password,
        // fewer than 6 characters, and no mix of letters and digits (abcdefg has no digit).
        login(login, "", "abc123");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login(login, "13800000001", "abc12");
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        login(login, "13800000001", "abcdefg");
        assertEquals("密码至少包含字母和数字", ShadowToast.getTextOfLatestToast());

        // These two logins reach the server, so their toasts are awaited: a wrong password for a
        // known phone, then an unknown phone.
        login(login, "13800000001", "abc999");
        waitForToast("密码错误");
        login(login, "13900000000", "abc123");
        waitForToast("用户不存在");
        // After both refusals the button is enabled, nobody is logged in and no screen has been
        // started.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(BaseApplication.getSharedPreferences().getBoolean("isLogin"));
        assertNull(next(login));
    }

    @Test
    public void weChatNeedsItsAppAndQqEndsInItsErrorBranchAlsoAfterAnEarlierQqSession() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_wx);
        // WeChat login is refused at once when WeChat is not installed, which is the case in the
        // sandbox.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        View qq = login.findViewById(R.id.iv_login_qq);
        // The QQ button disables itself on click and is enabled again once the looper has run,
        // with no screen started.
        qq.performClick();
        assertFalse(qq.isEnabled());
        shadowOf(login.getMainLooper()).idle();
        assertTrue(qq.isEnabled());
        assertNull(next(login));

        // QQ's answer to an earlier sign-in, as the login listener hands it on: the session is valid.
        login.initOpenidAndToken(new JSONObject("{\"access_token\":\"qq-token\",\"expires_in\":\"7776000\",\"openid\":\"qq-openid-1\"}"));
        qq.performClick();
        assertFalse(qq.isEnabled());
        shadowOf(login.getMainLooper()).idle();
        assertTrue(qq.isEnabled());
    }

    @Test
    public void weChatAccountOfAKnownOpenidLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A known WeChat openid logs in as user 1 and starts MainActivity.
        weChatAnswers(login, "wx-openid-1", "张三的微信");
        waitForFinish(login);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("1", BaseApplication.getSharedPreferences().getString("userId", ""));
    }

    @Test
    public void anotherAppsWeChatLoginBroadcastLogsNobodyIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The same answer, sent as another app's system-wide broadcast instead of a local one.
        anotherApp().sendBroadcast(weChatAnswer("wx-openid-1", "张三的微信"));
        shadowOf(login.getMainLooper()).idle();
        // No request starts: no "加载中..." dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }
}
