// Stand-in for RongCloud IMKit's ConversationFragment: the chat screen part that the app's
// activity_conversation layout holds. The stand-in IM sends and keeps no messages, so it shows
// whom the conversation is with and that it is empty.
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
        TextView empty = new TextView(inflater.getContext());
        empty.setText("与 " + (uri == null ? "" : uri.getQueryParameter("title")) + " 的会话：暂无消息");
        empty.setTextColor(0xFF999999);
        empty.setGravity(Gravity.CENTER);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return empty;
    }
}
