// Stand-in for RongCloud IMKit's ConversationListFragment: the list of IM conversations. The
// stand-in IM keeps no conversations, so it shows "暂无会话".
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
 * Conversation list screen part, set up by a rong://&lt;package&gt;/conversationList URI.
 */
public class ConversationListFragment extends Fragment {

    private Uri mUri;

    /**
     * The list's settings (which conversation types show, aggregated or not).
     */
    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        empty.setTextColor(0xFF999999);
        empty.setGravity(Gravity.CENTER);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return empty;
    }
}
