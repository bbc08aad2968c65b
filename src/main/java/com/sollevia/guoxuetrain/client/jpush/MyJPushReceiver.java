/*
 * Receives JPush broadcasts and dispatches on the intent action. A custom message becomes a local
 * notification built by processCustomMessage. When the user opens a notification, openNotification
 * starts an activity chosen by whether the push carries extra JSON. Registration broadcasts and
 * received-notification broadcasts are only logged or ignored.
 */
package com.sollevia.guoxuetrain.client.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.modules.mine.SystemMessageActivity;
import com.sollevia.guoxuetrain.client.ui.MainActivity;

public class MyJPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        Log.i("TAG", "bundles:" + bundle.toString());

        // The registration-id broadcast is accepted but nothing is done with it.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.i("jpush", "接受到推送下来的自定义消息 " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // The custom message text and its title are turned into a visible notification.
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.i("jpush", "接受到推送下来的通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i("jpush", "用户点击打开了通知");

            // The activity to start depends on the push's extra data.
            openNotification(context, bundle);

        }
    }

    private void openNotification(Context context, Bundle bundle) {
        String inTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String jsonTx = bundle.getString(JPushInterface.EXTRA_EXTRA);

        Intent intent=null;
        // A push with no extras, null or empty, opens the main screen.
        if (TextUtils.isEmpty(jsonTx)) {
            intent = new Intent(context, MainActivity.class);
        } else {
            // The extras are parsed as a JSON object. For example,
            // {"push_type":"1","content":"hi"} gives Type "1" and Content "hi". A missing key
            // gives a null extra.
            JSONObject jsonObj = JSON.parseObject(jsonTx);
            Log.i("TAG", "jsonObj:" + jsonObj.toJSONString());
            String typeTx = jsonObj.getString("push_type");
            String content = jsonObj.getString("content");


            intent = new Intent(context, SystemMessageActivity.class);
            intent.putExtra("Type", typeTx);
            intent.putExtra("Content", content);



        }
        // A receiver's context is not an activity, so Android needs NEW_TASK to start an activity
        // from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    private void processCustomMessage(Context context, Bundle bundle) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

        // The notification title comes from the push's title, and its body from the custom
        // message.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentText(message)
                .setSmallIcon(R.mipmap.icon_yun_school)
                .setContentTitle(bundle.getString(JPushInterface.EXTRA_TITLE));
        // Only the default sound is applied; there is no vibration or light default.
        builder.setDefaults(Notification.DEFAULT_SOUND);
        Notification notification = builder.build();
        // Id 1 is used every time, so each new custom message replaces the notification shown
        // before it.
        manager.notify(1, notification);
    }
}
