// Stand-in for SmartRefreshLayout v1's OnRefreshLoadmoreListener: both the refresh and the load-more callbacks.
package com.scwang.smartrefresh.layout.listener;

/**
 * Listens for both a pull down (refresh) and a pull up at the end (load more).
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
