/*
 * Takes a third-party account the server does not know yet through BindActivity. The WeChat test
 * reaches the screen from the login screen's local broadcast. The refusal test opens it directly,
 * after recording the openid on the server. Each bind asks the backend for an SMS code and reads
 * that code back from the test backend. Typing that code makes the server's check pass; typing a
 * code chosen to differ makes it fail.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.content.Intent;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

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
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.weChatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A third-party account the server does not know yet: binding it to a phone with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void unknownWeChatAccountBindsAPhoneAndLogsIn() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatAnswers(login, "wx-openid-new", "小明");
        final Intent[] started = new Intent[1];
        // The started intent is kept as soon as it is found, because getNextStartedActivity
        // removes it from Robolectric's queue and a second call would not return it.
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return (started[0] = next(login)) != null;
            }
        });
        assertEquals("wx-openid-new", started[0].getStringExtra("OPEN_ID"));
        BindActivity bind = open(started[0], BindActivity.class);

        type(bind, R.id.et_bind_mobile, "13900000010");
        click(bind, R.id.count_down_timer_Button);
        waitForToast("发送成功");
        // The code is whatever the backend recorded for this phone at the last send, so the test
        // never depends on a fixed value.
        type(bind, R.id.et_bind_code, TestBackend.get().lastSmsCode("13900000010"));
        click(bind, R.id.btn_bind);
        waitForFinish(bind);
        assertEquals(MainActivity.class.getName(), next(bind).getComponent().getClassName());
        // Binding also finishes the login screen that opened the bind screen.
        assertTrue(login.isFinishing());
        // The new account's id as the reset backend assigns it. In LoginActivityTest the seed's
        // own users log in as 1 and 2.
        assertEquals("3", BaseApplication.getSharedPreferences().getString("userId", ""));
    }

    @Test
    public void emptyFieldsAndAWrongCodeAreRefused() {
        // The openid is first recorded on the server through wxLogin with types 2. blockingFirst
        // waits for the answer, so the server knows the openid before the screen is built with it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", "qq-openid-new");
        map.put("nickname", "小红");
        map.put("userimage", "");
        map.put("types", 2);
        API.getApiService().wxLogin(map).blockingFirst();
        Intent intent = new Intent().putExtra("OPEN_ID", "qq-openid-new");
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, intent).setup().get();

        // The empty-field checks answer on the spot, so the toast is read without waiting.
        click(bind, R.id.btn_bind);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_bind_mobile, "13800000002");
        click(bind, R.id.btn_bind);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.count_down_timer_Button);
        waitForToast("发送成功");
        String code = TestBackend.get().lastSmsCode("13800000002");
        // Types a code that is sure to differ from the sent one. If the sent code is 000000 it
        // types 111111; otherwise, for example with 482913, it types 000000.
        type(bind, R.id.et_bind_code, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.btn_bind);
        waitForToast("验证码错误");
        // After the refusal the button can be used again and no session has been saved.
        assertTrue(bind.findViewById(R.id.btn_bind).isEnabled());
        assertFalse(BaseApplication.getSharedPreferences().getBoolean("isLogin"));
    }
}
