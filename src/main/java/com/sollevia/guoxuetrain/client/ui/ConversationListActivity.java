package com.sollevia.guoxuetrain.client.ui;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListActivity extends BaseActivity {


    /**
     * initConversationList returns this as is when it is set; while it is null, a fresh fragment
     * is built on each call.
     */
    private ConversationListFragment mConversationListFragment = null;

    /**
     * Holds the fragment that initView added; it stays null when the manager already had a
     * fragment in the container.
     */
    private Fragment mConversationList;

    /**
     * The support fragment manager, used both to look up an existing list fragment and to add a
     * new one.
     */
    private FragmentManager manager;

    private Conversation.ConversationType[] mConversationsTypes = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("会话列表");
        // connect answers through its callback after initView continues, so the list fragment is
        // added whether or not the connection has returned.
        if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {


            // A missing token falls back to an empty string, which is still sent to connect.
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

        /**
         * 实例化会话列表
         */

        manager = getSupportFragmentManager();
        // Adds the fragment to the R.id.conversation_list container and commits at once, unless the
        // activity is recreated (e.g. rotated) and the fragment manager has restored the list there.
        if (manager.findFragmentById(R.id.conversation_list) == null) {
            // show is called on the fragment that add has just attached, and commit schedules the
            // transaction rather than running it on the spot.
            FragmentTransaction ft = manager.beginTransaction();
            mConversationList = initConversationList();
            ft.add(R.id.conversation_list, mConversationList);
            ft.show(mConversationList);

            ft.commit();
        }
    }

    /**
     * Supplies the fragment that initView places in the list container.
     */
    private Fragment initConversationList() {

        if (mConversationListFragment == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationList")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                    .build();
            // setUri runs before the fragment is returned and added, so the fragment carries these
            // settings when it is first attached.
            listFragment.setUri(uri);
            return listFragment;
        } else {
            return mConversationListFragment;
        }
    }


}
