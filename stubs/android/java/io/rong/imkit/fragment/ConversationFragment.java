// Stand-in for RongCloud IMKit's ConversationFragment: the chat screen part that the app's
// activity_conversation layout holds. The stand-in IM sends and keeps no messages, so it shows
// whom the conversation is with (the target's IM user info, asked of the app's UserInfoProvider;
// the target id until it is known) and that it is empty.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Conversation screen part, set up by the rong://&lt;package&gt;/conversation/... URI that its
 * activity was started with.
 */
public class ConversationFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        final String targetId = uri == null ? "" : uri.getQueryParameter("targetId");
        final TextView empty = new TextView(inflater.getContext());
        showPeer(empty, targetId, RongIM.getInstance().getUserInfo(targetId));
        RongIM.setUserInfoListener(new RongIM.UserInfoListener() {
            @Override
            public void onUserInfoUpdated(UserInfo userInfo) {
                if (targetId.equals(userInfo.getUserId())) {
                    showPeer(empty, targetId, userInfo);
                }
            }
        });
        empty.setTextColor(0xFF999999);
        empty.setGravity(Gravity.CENTER);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return empty;
    }

    private static void showPeer(TextView view, String targetId, UserInfo userInfo) {
        String name = userInfo == null ? targetId : userInfo.getName();
        view.setText("与 " + name + " 的会话：暂无消息");
    }
}
