// Stand-in for the QQ SDK's Tencent: QQ sign-in and share. There is no QQ app on the device, so
// login and share end in IUiListener.onError (on the main thread) and nothing is sent anywhere.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * Entry point of the QQ SDK: session state, login, logout and share.
 */
public class Tencent {

    /** Error code given when the QQ app is missing. */
    static final int ERROR_NO_QQ = -1;

    private final QQToken mToken = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    /**
     * Signs in through the QQ app, which is not installed: the listener gets onError.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        postNoQQ(listener);
        return 0;
    }

    public void logout(Context context) {
        mToken.clear();
    }

    /**
     * Shares through the QQ app, which is not installed: the listener gets onError.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        postNoQQ(listener);
    }

    /**
     * Hands an activity result to the SDK. No QQ screen is ever started here, so there is never a
     * result of its own to deliver.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    static void postNoQQ(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NO_QQ, "未安装QQ", "QQ is not installed on this device"));
            }
        });
    }
}
