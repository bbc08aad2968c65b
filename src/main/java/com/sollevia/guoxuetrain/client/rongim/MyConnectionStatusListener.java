/*
 * Reacts to RongIM connection status changes by logging each status and, only when the account has
 * signed in on another device, posting a KICKED_OFFLINE_BY_OTHER_CLIENT ActionEvent on the RxBus
 * so subscribers can respond. The other statuses are logged and otherwise ignored. The held
 * Context is used only by the private loginOut helper, which closes every tracked activity, wipes
 * saved preferences and opens LoginActivity.
 */
package com.sollevia.guoxuetrain.client.rongim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sollevia.guoxuetrain.client.app.AppManager;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.rxbus.RxConstants;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;

import io.rong.imlib.RongIMClient;

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    private Context mContext;

    public MyConnectionStatusListener(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        Log.i("TAG", "onChanged："+connectionStatus.getValue());
        switch (connectionStatus) {
            case CONNECTED://连接成功
                break;
            case DISCONNECTED://断开连接
                break;
            case CONNECTING://连接中
                break;
            case NETWORK_UNAVAILABLE://网络不可用
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                // The post is queued on the main looper, so subscribers handle the event on the UI
                // thread whichever thread delivered this callback.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getDefault().post(new ActionEvent(RxConstants.KICKED_OFFLINE_BY_OTHER_CLIENT));
                    }
                });
                break;
        }
    }

    /*** 跳转登录*/
    private void loginOut() {
        //移除所有存在的activity
        AppManager.getAppManager().finishAllActivity();

        // Clearing first and then writing isLogin=false leaves the flag explicitly false rather
        // than absent.
        BaseApplication.getSharedPreferences().clear();
        BaseApplication.getSharedPreferences().putBoolean("isLogin", false);
        Intent intent = new Intent(mContext,LoginActivity.class);
        intent.putExtra("from","Login");
        mContext.startActivity(intent);
    }
}
