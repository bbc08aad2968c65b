/*
 * Runs once per process before any screen. It creates the preferences wrapper and the WeChat and
 * QQ API objects, registers the WeChat app id, and starts JPush and RongIM with a
 * connection-status listener and a message listener. The static getters return objects made in
 * onCreate, so they are null until it has run.
 */
package com.sollevia.guoxuetrain.client.app;

import android.app.Application;

import com.sollevia.guoxuetrain.client.rongim.MyConnectionStatusListener;
import com.sollevia.guoxuetrain.client.rongim.MyReceiveMessageListener;
import com.sollevia.guoxuetrain.client.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/**
 * Application: holds the preferences wrapper, the WeChat and QQ API objects, and starts push and
 * IM once per process.
 */
public class BaseApplication extends Application {

    /** 微信AppID */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /** QQ AppID */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Public and static; set in onCreate and null before it.
     */
    public static IWXAPI iwxapi;

    private static SharedPreferencesUtils sharedPreferences;
    private static Tencent mTencent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first so that later code in the process can read and write preferences through
        // getSharedPreferences.
        sharedPreferences = new SharedPreferencesUtils(this);

        //微信
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // Registers the same id the API object was created with.
        iwxapi.registerApp(WX_APP_ID);

        //QQ
        mTencent = Tencent.createInstance(QQ_APP_ID, this);

        //极光推送
        JPushInterface.init(this);

        //融云
        RongIM.init(this);
        // The connection listener gets the Application object as its context.
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener(this));
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
    }

    /**
     * Returns the shared wrapper that BaseActivity.loginOut clears.
     */
    public static SharedPreferencesUtils getSharedPreferences() {
        return sharedPreferences;
    }

    public static Tencent getTencent() {
        return mTencent;
    }
}
