// Stand-in for SmartRefreshLayout v1's OnRefreshListener: told when the user pulls down to refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called once per pull down; the layout stays refreshing until finishRefresh().
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
