package com.sollevia.guoxuetrain.client.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.support.Device;
import com.sollevia.guoxuetrain.client.support.Session;
import com.sollevia.guoxuetrain.client.support.TestBackend;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import static com.sollevia.guoxuetrain.client.support.Ui.click;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.next;
import static com.sollevia.guoxuetrain.client.ui.LoginActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat through RongIM: the conversation with a shop, the conversation list, and a connection kicked
 * by another client.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        // Every test runs with the same coordinates and city set on the device.
        Device.placeAt(31.2304, 121.4737, "上海市");
    }

    /**
     * Polls the visible texts under root, idling the main looper between checks, until the text
     * appears or the 15-second limit in Ui.waitFor passes.
     */
    private static void waitForText(final View root, final String text) {
        Ui.waitFor(new Ui.Condition() {
            @Override
            public boolean holds() {
                return Ui.texts(root).contains(text);
            }
        });
    }

    /** The intent RongIM.startConversation sends for a chat with a shop (BusinessActivity, GoodsDetailActivity). */
    private static Intent chatWith(String targetId, String title) {
        // Builds the rong conversation/private URI with targetId and title as query parameters.
        // The conversation screen uses the title for its header, as the next test checks.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.sollevia.guoxuetrain.client/conversation/private")
                .buildUpon().appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build());
    }

    @Test
    public void conversationReconnectsAndShowsThePeerMainActivityLooksUp() {
        Session.signInSeedUser();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Signing in and building MainActivity is not enough to connect.
        assertEquals(ConnectionStatus.DISCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());

        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class,
                chatWith("101", "明德国学馆")).setup().get();
        // The header shows the title parameter as soon as setup ends, before any connection is
        // made.
        assertEquals("明德国学馆", ((TextView) conversation.findViewById(R.id.tv_header_title)).getText().toString());
        // The connect runs from work posted to the main looper, so the status is read only after
        // idling.
        shadowOf(conversation.getMainLooper()).idle();
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        // The kit asks MainActivity's UserInfoProvider, which looks the user up through per/chat.
        waitForText(conversation.getWindow().getDecorView(), "与 明德国学馆 的会话：暂无消息");
    }

    @Test
    public void withoutAnImTokenTheConversationStaysOpenUnconnected() {
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class,
                chatWith("102", "童趣舞蹈学校")).setup().get();
        // With no token, idling leaves the status disconnected, and the title is still among the
        // shown texts.
        shadowOf(conversation.getMainLooper()).idle();
        assertEquals(ConnectionStatus.DISCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        assertTrue(Ui.texts(conversation.getWindow().getDecorView()).contains("童趣舞蹈学校"));
    }

    @Test
    public void messageNotifyOpensTheConversationList() {
        Session.signInSeedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performClick switches to the mine tab. Idling lets that tab show before its message row
        // is clicked.
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(main.getMainLooper()).idle();
        click(main, R.id.fl_message_notify);
        // The click must start ConversationListActivity; open checks the class before building it.
        ConversationListActivity list = open(next(main), ConversationListActivity.class);
        shadowOf(list.getMainLooper()).idle();
        // The seed has no conversations, so the list shows only its empty text, and opening it
        // connects the client.
        assertTrue(Ui.texts(list.getWindow().getDecorView()).contains("暂无会话"));
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void aRotatedConversationListShowsTheListOnce() {
        Session.signInSeedUser();
        ActivityController<ConversationListActivity> controller =
                Robolectric.buildActivity(ConversationListActivity.class).setup();
        // recreate rebuilds the activity as a rotation does. Counting the empty text exactly once
        // shows that the rebuilt screen holds a single list.
        controller.recreate();
        shadowOf(controller.get().getMainLooper()).idle();
        assertEquals(1, Collections.frequency(Ui.texts(controller.get().getWindow().getDecorView()), "暂无会话"));
    }

    @Test
    public void aConnectionKickedByAnotherClientLogsOut() throws Exception {
        Session.signInSeedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The IM server's kick, as the SDK reports it to the status listener the app registered.
        Method change = RongIM.class.getDeclaredMethod("changeStatus", ConnectionStatus.class);
        change.setAccessible(true);
        change.invoke(RongIM.getInstance(), ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        // The listener's reaction reaches the UI only after the looper runs.
        shadowOf(main.getMainLooper()).idle();

        // A kick shows a toast, finishes MainActivity, clears the login flag and the token, and
        // starts LoginActivity with from set to Login.
        assertEquals("账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertFalse(BaseApplication.getSharedPreferences().getBoolean("isLogin"));
        assertEquals("", BaseApplication.getSharedPreferences().getString("token", ""));
        Intent login = next(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Login", login.getStringExtra("from"));
    }
}
