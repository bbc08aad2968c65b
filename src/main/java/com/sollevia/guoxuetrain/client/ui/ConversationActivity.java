/*
 * Opens a RongIM chat screen with a back button in the header that finishes the activity. When the
 * client is not connected, it restarts the RongIM connection from the token saved in shared
 * preferences. It then takes the chat partner's id and title from the launching intent's data URI.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.util.Log;
import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class ConversationActivity extends BaseActivity {


    private String userId ;
    private String username ;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // connect reports through its callback after initView has moved on, so the title and user
        // info setting are applied whether or not the connection comes back; each outcome is only
        // logged.
        if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {


            // A missing token falls back to an empty string, which is still passed to connect.
            String LocalToken = BaseApplication.getSharedPreferences().getString("RongIM_Token", "");

            RongIM.connect(LocalToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                    Log.i("TAG", "reconnect onTokenIncorrect:");


                }

                @Override
                public void onSuccess(String s) {

                    Log.i("TAG", "reconnect onSuccess:");

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    Log.i("TAG", "onError onSuccess:");

                }
            });
        }

        //进行单聊
        userId = getIntent().getData().getQueryParameter("targetId");
        // Both values are query parameters of the intent's data URI, such as one ending in
        // ?targetId=...&title=....
        username = getIntent().getData().getQueryParameter("title");
        // The concatenation hands setHeaderTitle a String even when the title parameter is absent;
        // in that case the header shows the text null.
        setHeaderTitle(""+username);
        RongIM.getInstance().setMessageAttachedUserInfo(true);

    }


}
