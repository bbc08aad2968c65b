// Stand-in for SmartRefreshLayout v1's OnLoadmoreListener: told when the user pulls up at the end of the content.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called once per pull up at the end; the layout stays loading until finishLoadmore().
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
