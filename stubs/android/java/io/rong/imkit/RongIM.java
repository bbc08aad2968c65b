// Stand-in for RongCloud IMKit's RongIM: the IM kit entry point. No IM server is reached: connect
// accepts any non-empty token (the user id is the token's part before ':', or the whole token),
// reports CONNECTING then CONNECTED to the status listener, and startConversation opens the app's
// own conversation screen through its "rong://<package>/conversation/<type>" intent filter. The
// kit's screens ask the app's UserInfoProvider for the users they show.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * IM connection, listeners, user info and conversation screens. Callbacks run on the main thread.
 */
public class RongIM {

    private static final RongIM sInstance = new RongIM();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static RongIMClient.ConnectionStatusListener sStatusListener;
    private static RongIMClient.OnReceiveMessageListener sReceiveMessageListener;
    private static UserInfoProvider sUserInfoProvider;
    private static UserInfoListener sUserInfoListener;

    private ConnectionStatus mStatus = ConnectionStatus.DISCONNECTED;
    private UserInfo mCurrentUserInfo;
    private boolean mMessageAttachedUserInfo;
    private final Map<String, UserInfo> mUserInfoCache = new HashMap<>();

    private RongIM() {
    }

    /**
     * Supplies the IM user info for a user id.
     */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /**
     * Told when a user's info reaches the cache (the kit's screen that shows the user redraws).
     */
    public interface UserInfoListener {
        void onUserInfoUpdated(UserInfo userInfo);
    }

    /**
     * Starts the IM client of this process: not connected, no user info known yet.
     */
    public static void init(Context context) {
        sInstance.mStatus = ConnectionStatus.DISCONNECTED;
        sInstance.mCurrentUserInfo = null;
        sInstance.mUserInfoCache.clear();
        sUserInfoProvider = null;
        sUserInfoListener = null;
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    /**
     * Connects with an IM token. An empty token gives onTokenIncorrect; any other token connects
     * as the user id it starts with (the part before ':', or the whole token).
     */
    public static RongIM connect(final String token, final RongIMClient.ConnectCallback callback) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                    return;
                }
                int colon = token.indexOf(':');
                String userId = colon > 0 ? token.substring(0, colon) : token;
                sInstance.changeStatus(ConnectionStatus.CONNECTING);
                sInstance.changeStatus(ConnectionStatus.CONNECTED);
                callback.onSuccess(userId);
            }
        });
        return sInstance;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        mMessageAttachedUserInfo = attached;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        mUserInfoCache.put(userInfo.getUserId(), userInfo);
        if (sUserInfoListener != null) {
            sUserInfoListener.onUserInfoUpdated(userInfo);
        }
    }

    /**
     * The kit's lookup of a user it shows: the cached info, else it asks the app's
     * UserInfoProvider (which may answer later through refreshUserInfoCache).
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = mUserInfoCache.get(userId);
        if (info == null && sUserInfoProvider != null) {
            info = sUserInfoProvider.getUserInfo(userId);
            if (info != null) {
                mUserInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public static void setUserInfoListener(UserInfoListener listener) {
        sUserInfoListener = listener;
    }

    /**
     * Opens the conversation screen: ACTION_VIEW on
     * rong://&lt;package&gt;/conversation/&lt;type name&gt;?targetId=&lt;id&gt;&amp;title=&lt;title&gt;.
     */
    public void startConversation(Context context, Conversation.ConversationType type,
                                  String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void changeStatus(ConnectionStatus status) {
        mStatus = status;
        if (sStatusListener != null) {
            sStatusListener.onChanged(status);
        }
    }
}
