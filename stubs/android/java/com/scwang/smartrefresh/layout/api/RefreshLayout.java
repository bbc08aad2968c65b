// Stand-in for SmartRefreshLayout v1's RefreshLayout: the calls the app makes on a refresh layout.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A layout that asks for a refresh on a pull down and for more data on a pull up at the end.
 */
public interface RefreshLayout {

    /**
     * The layout view itself (used to post delayed work).
     */
    ViewGroup getLayout();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    /**
     * Ends the running refresh, so a new pull down can start another one.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends the running load, so a new pull up can start another one.
     */
    RefreshLayout finishLoadmore();

    /**
     * Allows loading more again after the list was reloaded.
     */
    RefreshLayout resetNoMoreData();
}
