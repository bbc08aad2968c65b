/*
 * Robolectric tests that build intents with JPush's action and extra constants and broadcast them
 * to the app, then check the result. For a custom message the result is a posted notification; for
 * an opened notification it is the activity that gets started.
 */
package com.sollevia.guoxuetrain.client.jpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.modules.mine.SystemMessageActivity;
import com.sollevia.guoxuetrain.client.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages as JPush broadcasts them to the receiver the manifest registers.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {

    /**
     * Builds a push intent aimed at the app's own package, with the package name added as a
     * category as well.
     */
    private static Intent push(String action) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        return intent;
    }

    /**
     * sendBroadcast only queues the broadcast; idling the main looper delivers it to the receiver
     * before the caller asserts.
     */
    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCustomMessageShowsANotification() {
        Intent message = push(JPushInterface.ACTION_MESSAGE_RECEIVED);
        message.putExtra(JPushInterface.EXTRA_TITLE, "开课提醒");
        message.putExtra(JPushInterface.EXTRA_MESSAGE, "国学启蒙班明天上午9点开课");
        send(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 1, with its title and text taken from EXTRA_TITLE
        // and EXTRA_MESSAGE.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(R.mipmap.icon_yun_school, notification.icon);
        assertEquals("开课提醒", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("国学启蒙班明天上午9点开课", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void openingANotificationOpensMainOrWithExtrasTheSystemMessages() {
        Application app = RuntimeEnvironment.getApplication();
        // An opened notification with only an alert and no EXTRA_EXTRA leads to MainActivity.
        send(push(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_ALERT, "欢迎"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With EXTRA_EXTRA holding JSON whose push_type is "1", opening the notification leads to
        // SystemMessageActivity. getNextStartedActivity() consumed the earlier intent, so this
        // check sees only the second one.
        send(push(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"push_type\":\"1\",\"content\":\"系统维护通知\"}"));
        assertEquals(SystemMessageActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
