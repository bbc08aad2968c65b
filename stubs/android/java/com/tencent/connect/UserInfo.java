// Stand-in for the QQ SDK's connect.UserInfo: reads the signed-in QQ user's profile. Without the
// QQ service the request ends in IUiListener.onError (on the main thread).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Profile request for the user of a QQ session.
 */
public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "未安装QQ", "QQ is not installed on this device"));
            }
        });
    }
}
