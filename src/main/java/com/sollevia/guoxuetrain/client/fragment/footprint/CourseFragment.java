/*
 * Lists the user's course browsing history with pull to refresh, pull up to load more, tap to open
 * and swipe to delete. refresh sends the history request with the current page, and refreshSuccess
 * clears datas only on page 1; other pages are appended. A swipe shows one right-side delete item,
 * and clicking it sends that row's id to the presenter's deleteHistory; on success, deleteHistory
 * reloads from page 1. Taps reach onItemClick, since this fragment is the SwipeItemClickListener,
 * and open the detail screen. Every path shares datas and page.
 */
package com.sollevia.guoxuetrain.client.fragment.footprint;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.FootPrintCourseAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPFragment;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.HistoryCourse;
import com.sollevia.guoxuetrain.client.bean.mine.HistoryResp;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.mvp.contract.HistoryContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.HistoryPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程fragment
 */
public class CourseFragment extends BaseMVPFragment<HistoryContract.View, HistoryContract.Presenter> implements HistoryContract.View, SwipeItemClickListener {

    public static final String TAG = "CourseFragment";
    @BindView(R.id.course_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.history_course_refresh)
    RefreshLayout mRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;

    private FootPrintCourseAdapter adapter;
    private List<HistoryCourse> datas = new ArrayList<HistoryCourse>();
    private int page = 1;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView() {
        refresh();
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The menu creator and its click listener are the fields defined below; registering this
        // fragment as the item click listener routes taps to onItemClick.
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setSwipeItemClickListener(this);

        adapter = new FootPrintCourseAdapter(mContext, datas);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // As with refresh, the page change runs 1.5 seconds after the gesture, and the
                // footer finishes as soon as the request is issued, before any response.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so refreshSuccess sees a page above 1 and
                        // appends instead of clearing.
                        page++;
                        refresh();
                        refreshlayout.finishLoadmore();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset to 1 so the reply replaces datas; resetNoMoreData lets load-more
                        // run again.
                        page = 1;
                        refresh();
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);
            }
        });
    }

    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // The history type is fixed at 2 for this list; only the page changes between calls.
        map.put("type", 2);
        map.put("page", page);
        getPresenter().history(map, true, true);
    }

    /**
     * A field initializer, so the listener exists from construction, before initView registers it.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped row first, so it does not stay open while the delete request runs.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // The creator gives only the right menu an item, so a right-side click here is always
            // the delete.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                HistoryCourse historyCourse = datas.get(adapterPosition);
                if (historyCourse != null) {
                    ArrayList<String> ids = new ArrayList<String>();
                    ids.add(String.valueOf(historyCourse.getId()));
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                    map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                    // Even a single id is sent in list form, so an id of 42 goes as "[42]".
                    map.put("id", ids.toString());
                    Log.i("TAG", "deleMap:" + map.get("id"));
                    getPresenter().deleteHistory(map, true, true);
                }

            }
        }

    };
    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The width is the dp_40 dimension in pixels; MATCH_PARENT makes the delete item as
            // tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_40);

            int deleteHeight = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加右侧的删除菜单。
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(deleteHeight);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };

    @Override
    public HistoryContract.Presenter createPresenter() {
        return new HistoryPresenter(mContext);
    }

    @Override
    public HistoryContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(HistoryResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            List<HistoryCourse> historyCourses = baseResponse.getData();
            // A null list leaves datas untouched, so the empty label then reflects the items
            // already shown.
            if (historyCourses != null) {
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(historyCourses);
                adapter.notifyDataSetChanged();
            }

            if (adapter.getItemCount() == 0) { //判断是否为无数据
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {
        // A failed load-more is asked for again on the next pull up.
        if (page > 1) {
            // From page 3, a failed load returns page to 2, so the next pull up asks for 3 again;
            // page 1 is never lowered.
            page--;
        }
        showShortToast(msg);
    }

    @Override
    public void deleteHistory(BaseStringRes baseStringRes) {
        // The deleted row stays in datas until the page-1 reply replaces the list.
        if (baseStringRes.getCode().equals("200")) {
            // Reloads from the first page, then broadcasts the deletion to RxBus subscribers.
            page = 1;
            refresh();
            RxBus.getDefault().post(new ActionEvent("DELETE_HISTORY_COURSE"));
        } else {
            showShortToast("" + baseStringRes.getMsg());
        }
    }

    @Override
    public void deleteFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The position indexes datas directly. The detail screen gets the course's cid, while
        // deletion sends its id.
        HistoryCourse historyCourse = datas.get(position);
        if (historyCourse != null) {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("Goods_ID", historyCourse.getCid());
            mContext.startActivity(intent);
        }
    }
}
