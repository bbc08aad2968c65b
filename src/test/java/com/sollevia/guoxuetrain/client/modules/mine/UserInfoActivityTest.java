/*
 * Tests the settings screen and the screens it opens, under Robolectric with a backend reset
 * before each test; each test signs in itself. settingsOf signs in the given account and waits
 * until settings shows its nickname, and open clicks a settings row and starts the screen from the
 * intent that click queued. The local click helper can type into a field before clicking, so the
 * nickname, email and bind forms are tried with both bad and good input. WeChat binding is driven
 * by local broadcasts like the one sent after authorisation, and a broadcast from another package
 * must bind nothing.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.support.Screens;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.sollevia.guoxuetrain.client.ui.MainActivity;
import com.sollevia.guoxuetrain.client.wxapi.WXUserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sollevia.guoxuetrain.client.support.Ui.text;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.anotherApp;

/**
 * The settings screen (per/set) from the mine tab and its log-out on an expired session; the
 * nickname and email edited from it (UpdateNickActivity) and the accounts bound from it: WeChat
 * or QQ (per/bands), Alipay or a bank card (BindActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** Types into the field, if given, and clicks; ButterKnife takes the next click once idle. */
    private static void click(Activity activity, int id, int field, String value) {
        // A field id of 0 means "click only"; otherwise the text is set straight on the EditText
        // before the click.
        if (field != 0) {
            ((EditText) activity.findViewById(field)).setText(value);
        }
        Ui.click(activity, id);
    }

    private UserInfoActivity settingsOf(String phone, String password, String name) {
        // Signs in by phone and password, then waits for the profile to load, so later reads see
        // the loaded values.
        Session.signIn(phone, password);
        final UserInfoActivity settings = screens.start(UserInfoActivity.class, null);
        Ui.waitFor(() -> text(settings, R.id.tv_username).equals(name));
        return settings;
    }

    private <T extends Activity> T open(UserInfoActivity settings, int row, Class<T> screen) {
        click(settings, row, 0, null);
        // Takes the intent the row click queued and starts that screen through the Screens rule.
        return screens.start(screen, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void settingsFromTheMineTabShowTheProfileAndBoundAccounts() {
        Session.signInSeedUser();
        final MainActivity main = screens.start(MainActivity.class, null);
        // Switches to the mine tab, whose settings icon queues the intent the test then starts.
        main.findViewById(R.id.rb_mine).performClick();
        Ui.waitFor(() -> Ui.texts(main.getWindow().getDecorView()).contains("张三"));
        main.findViewById(R.id.iv_settings).performClick();
        final UserInfoActivity settings = screens.start(UserInfoActivity.class, shadowOf(main).getNextStartedActivity());
        Ui.waitFor(() -> text(settings, R.id.tv_username).equals("张三"));

        // The seed user has Alipay bound under their name, no bank card, a WeChat account bound
        // under its nickname and no QQ.
        assertEquals("13800000001", text(settings, R.id.tv_phone));
        assertEquals("zhangsan@example.com", text(settings, R.id.tv_email));
        assertEquals("白银会员", text(settings, R.id.tv_level));
        assertEquals("张三", text(settings, R.id.tv_alipay_bind));
        assertEquals("未绑定", text(settings, R.id.tv_pda_bind));
        assertEquals("张三的微信", text(settings, R.id.tv_wx_bind));
        assertEquals("未绑定", text(settings, R.id.tv_qq_bind));
    }

    @Test
    public void anExpiredSessionLogsOutToTheLoginScreen() {
        Session.signInSeedUser();
        // The backend refuses this token, so the settings request fails and the screen logs out.
        BaseApplication.getSharedPreferences().putString("token", "expired");
        final UserInfoActivity settings = screens.start(UserInfoActivity.class, null);
        Ui.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Login", next.getStringExtra("from"));
        assertTrue(ShadowToast.showedToast("登录已过期，请重新登录"));
        assertFalse(BaseApplication.getSharedPreferences().getBoolean("isLogin"));
        // Logging out clears the token as well as the login flag.
        assertEquals("", BaseApplication.getSharedPreferences().getString("token", ""));
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnSettings() {
        final UserInfoActivity settings = settingsOf("13800000001", "abc123", "张三");
        // Nickname and email share UpdateNickActivity; the row that was clicked decides its title
        // and starting text.
        UpdateNickActivity nick = open(settings, R.id.rl_user_nick, UpdateNickActivity.class);
        assertEquals("昵称", text(nick, R.id.tv_headerEdit_title));
        assertEquals("张三", text(nick, R.id.et_Username));

        // An empty nickname is refused on the screen; a new one is saved, and the still-open
        // settings screen shows it.
        click(nick, R.id.tv_headerEdit_Edit, R.id.et_Username, "");
        assertTrue(ShadowToast.showedToast("请输入用户名"));
        click(nick, R.id.tv_headerEdit_Edit, R.id.et_Username, "张小三");
        Ui.waitFor(() -> text(settings, R.id.tv_username).equals("张小三"));
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertTrue(nick.isFinishing());
    }

    @Test
    public void anEmailIsSavedOnlyInTheRightFormat() {
        final UserInfoActivity settings = settingsOf("13800000001", "abc123", "张三");
        UpdateNickActivity email = open(settings, R.id.rl_user_email, UpdateNickActivity.class);
        assertEquals("邮箱", text(email, R.id.tv_headerEdit_title));
        assertEquals("zhangsan@example.com", text(email, R.id.et_Username));

        click(email, R.id.tv_headerEdit_Edit, R.id.et_Username, "");
        assertTrue(ShadowToast.showedToast("请输入邮箱"));
        // Without an at sign the format check refuses the address and the screen stays open.
        click(email, R.id.tv_headerEdit_Edit, R.id.et_Username, "zhangsan.example.com");
        assertTrue(ShadowToast.showedToast("请输入正确的邮箱格式"));
        assertFalse(email.isFinishing());
        click(email, R.id.tv_headerEdit_Edit, R.id.et_Username, "zs@school.example.cn");
        Ui.waitFor(() -> text(settings, R.id.tv_email).equals("zs@school.example.cn"));
        assertTrue(email.isFinishing());
    }

    @Test
    public void withoutWeChatOrQqOnTheDeviceNothingIsBoundAlsoAfterAnEarlierQqSession() throws Exception {
        // A second seed account with nothing bound. The test device has neither WeChat nor QQ
        // installed.
        UserInfoActivity settings = settingsOf("13800000002", "abc456", "李四");
        click(settings, R.id.rl_user_wx, 0, null);
        assertTrue(ShadowToast.showedToast("未安装微信"));
        click(settings, R.id.rl_user_qq, 0, null);
        // The missing-QQ message goes to the log under the LoginActivity tag rather than into a
        // toast, so the test waits on the log.
        Ui.waitFor(() -> !ShadowLog.getLogsForTag("LoginActivity").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("LoginActivity").get(0).msg.contains("未安装QQ"));
        assertEquals("未绑定", text(settings, R.id.tv_qq_bind));
        assertEquals("未绑定", text(settings, R.id.tv_wx_bind));

        // QQ's answer to an earlier sign-in, as the login listener hands it on: the session is
        // valid, and binding asks QQ again.
        settings.initOpenidAndToken(new JSONObject("{\"access_token\":\"qq-token\",\"expires_in\":\"7776000\",\"openid\":\"qq-openid-1\"}"));
        // Even with a session held, binding asks QQ again, which logs the missing app a second
        // time.
        click(settings, R.id.rl_user_qq, 0, null);
        assertEquals(2, ShadowLog.getLogsForTag("LoginActivity").size());
    }

    @Test
    public void weChatAuthorisationBindsTheAccountUnlessTheOpenidIsAnotherUsers() {
        final UserInfoActivity settings = settingsOf("13800000002", "abc456", "李四");
        // What WXEntryActivity broadcasts after WeChat's authorisation.
        LocalBroadcastManager.getInstance(settings).sendBroadcast(authorised(settings, "wx-openid-1", "张三的微信"));
        // The first openid is already bound to the seed user's WeChat, so the server refuses it;
        // the second is new and gets bound.
        Ui.waitFor(() -> ShadowToast.showedToast("该微信已绑定其他账号"));
        LocalBroadcastManager.getInstance(settings).sendBroadcast(authorised(settings, "wx-openid-2", "李四的微信"));
        Ui.waitFor(() -> text(settings, R.id.tv_wx_bind).equals("李四的微信"));
        assertTrue(ShadowToast.showedToast("绑定成功"));
    }

    @Test
    public void anotherAppsWeChatLoginBroadcastBindsNothing() throws Exception {
        final UserInfoActivity settings = settingsOf("13800000002", "abc456", "李四");
        // Keeps the dialog showing now; a bind request would show a new loading dialog.
        Dialog refreshing = ShadowDialog.getLatestDialog();
        // An implicit broadcast, as another app sends its own WeChat login.
        anotherApp().sendBroadcast(authorised(settings, "wx-openid-9", "别人的微信").setPackage(null));
        // Runs the main looper, so any receiver would already have handled the broadcast.
        shadowOf(settings.getMainLooper()).idle();
        // No bind request starts: no new "加载中..." dialog.
        assertSame(refreshing, ShadowDialog.getLatestDialog());
        assertEquals("未绑定", text(settings, R.id.tv_wx_bind));
    }

    /**
     * Builds the action and the WXUserInfo extra the settings screen listens for, limited to the
     * app's own package; the caller above clears the package to make the broadcast implicit.
     */
    private static Intent authorised(Activity activity, String openid, String nickname) {
        WXUserInfo info = new WXUserInfo();
        info.setOpenid(openid);
        info.setNickname(nickname);
        return new Intent("action.weixin.login").putExtra("WXUserInfo", info).setPackage(activity.getPackageName());
    }

    @Test
    public void anAlipayAccountNeedsANameAndAnAccountAndShowsOnSettings() {
        final UserInfoActivity settings = settingsOf("13800000002", "abc456", "李四");
        BindActivity screen = open(settings, R.id.rl_user_alipay, BindActivity.class);
        assertEquals("绑定支付宝", text(screen, R.id.tv_header_title));
        // An account without a name is refused by the name check; after that, a name without an
        // account is refused by the account check.
        click(screen, R.id.btn_bind, R.id.et_account, "lisi@alipay.example");
        assertTrue(ShadowToast.showedToast("请输入姓名"));
        ((EditText) screen.findViewById(R.id.et_account)).setText("");
        click(screen, R.id.btn_bind, R.id.et_name, "李四");
        assertTrue(ShadowToast.showedToast("请输入账号"));
        assertFalse(screen.isFinishing());

        // With both fields set the server binds the account, and settings shows the account
        // holder's name.
        click(screen, R.id.btn_bind, R.id.et_account, "lisi@alipay.example");
        Ui.waitFor(() -> text(settings, R.id.tv_alipay_bind).equals("李四"));
        assertTrue(ShadowToast.showedToast("绑定成功"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBankCardIsBoundAndShownBackOnSettings() {
        final UserInfoActivity settings = settingsOf("13800000002", "abc456", "李四");
        BindActivity screen = open(settings, R.id.rl_user_pda, BindActivity.class);
        assertEquals("绑定银行卡", text(screen, R.id.tv_header_title));
        ((EditText) screen.findViewById(R.id.et_name)).setText("李四");
        // The name is set directly and the helper types the card number before pressing bind.
        click(screen, R.id.btn_bind, R.id.et_account, "6222020000000000002");
        Ui.waitFor(() -> text(settings, R.id.tv_pda_bind).equals("李四"));

        // Opening the bank card row again fills the form from the bound account.
        BindActivity again = open(settings, R.id.rl_user_pda, BindActivity.class);
        assertEquals("李四", text(again, R.id.et_name));
        assertEquals("6222020000000000002", text(again, R.id.et_account));
    }
}
