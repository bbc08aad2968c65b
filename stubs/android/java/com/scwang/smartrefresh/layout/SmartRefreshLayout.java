// Stand-in for SmartRefreshLayout v1's SmartRefreshLayout: a layout holding one content child that
// calls onRefresh on a pull down and onLoadmore on a pull up at the end (no header/footer, no animation).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Pull-to-refresh layout. A drag down while the content cannot scroll up starts a refresh; a drag
 * up while the content cannot scroll down starts a load. Each stays running until finishRefresh /
 * finishLoadmore, and no new one starts meanwhile.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean isRefreshing;
    private boolean isLoading;
    private final int mTouchSlop;
    /** A drag must be at least this long (px) to start a refresh or a load. */
    private final int mTriggerDistance;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        isRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        isLoading = false;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        // Nothing in this stand-in marks "no more data", so loading more is always allowed.
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // The drag is taken from the content only where the content itself cannot scroll.
                if (dy > mTouchSlop && canPullDown()) {
                    return true;
                }
                if (dy < -mTouchSlop && canPullUp()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (dy >= mTriggerDistance && canPullDown()) {
                    isRefreshing = true;
                    mRefreshListener.onRefresh(this);
                } else if (dy <= -mTriggerDistance && canPullUp()) {
                    isLoading = true;
                    mLoadmoreListener.onLoadmore(this);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPullDown() {
        return mRefreshListener != null && !isRefreshing && !isLoading
                && !scrollTarget().canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mLoadmoreListener != null && !isRefreshing && !isLoading
                && !scrollTarget().canScrollVertically(1);
    }

    /**
     * The first scrolling view inside the content (list, scroll view, web view), else the content.
     */
    private View scrollTarget() {
        View content = getChildCount() > 0 ? getChildAt(0) : this;
        View found = findScrolling(content);
        return found != null ? found : content;
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
