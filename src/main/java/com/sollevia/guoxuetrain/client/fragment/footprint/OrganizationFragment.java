/*
 * Shows the history entries stored for the user whose uid and token are saved (requested with type
 * 1) as a paged, swipeable list. A right swipe offers delete, and a tap opens BusinessActivity for
 * that entry. refresh() sends uid, token and the current page to the HistoryContract presenter,
 * whose answers come back to refreshSuccess, refreshFailed and deleteHistory. The field page is
 * the shared cursor: load-more raises it, pull-to-refresh and a successful delete set it back to
 * 1, and a failed load lowers it again. refreshSuccess keeps datas, the list given to the adapter,
 * in step with the pages received.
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
import com.sollevia.guoxuetrain.client.adapter.StoreCollectionAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPFragment;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.HistoryCourse;
import com.sollevia.guoxuetrain.client.bean.mine.HistoryResp;
import com.sollevia.guoxuetrain.client.modules.home.BusinessActivity;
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

public class OrganizationFragment extends BaseMVPFragment<HistoryContract.View, HistoryContract.Presenter> implements HistoryContract.View, SwipeItemClickListener {
    public static final String TAG = "OrganizationFragment";
    /**
     * Built in initView over datas; refreshSuccess calls notifyDataSetChanged on it after each
     * change to datas.
     */
    private StoreCollectionAdapter adapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.org_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.org_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Rows loaded so far, across all pages; the swipe handler and onItemClick index it by adapter
     * position.
     */
    private List<HistoryCourse> datas = new ArrayList<>();
    /**
     * One-based page number sent with each list request.
     */
    private int page = 1;
    /**
     * Runs when a swipe-menu button is tapped and turns the tap into a delete request for that
     * row.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {

            // Closes the open menu before the row data is read and the request is sent.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // swipeMenuCreator puts its only button on the right side, so a right-side click means
            // delete.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // adapterPosition is used directly as an index into datas.
                HistoryCourse historyOrg = datas.get(adapterPosition);
                if (null != historyOrg) {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(String.valueOf(historyOrg.getId()));

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                    map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                    // The id list is sent in its toString form, so an entry with id 42 goes out as
                    // "[42]".
                    map.put("id",ids.toString());
                    Log.i("TAG", "deleMap:"+ map.get("id"));
                    // The outcome arrives in deleteHistory below, which reloads page 1 on success.
                    getPresenter().deleteHistory(map, true, true);
                }
            }

        }
    };
    /**
     * Gives every row a right-side menu with a single red delete button that is dp_40 wide and as
     * tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            int width = getResources().getDimensionPixelSize(R.dimen.dp_40);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);

            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_organization;
    }

    @Override
    protected void initView() {
        // Requests the first page at once; page is still 1 here.
        refresh();

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // Row taps go to onItemClick at the bottom of this class.
        mRecyclerView.setSwipeItemClickListener(this);

        adapter = new StoreCollectionAdapter(mContext, datas);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // After a 1500 ms delay the next page is requested. finishLoadmore runs right
                // after the request is sent, not when its answer arrives. If that request fails,
                // refreshFailed lowers page again.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                        // Back to page 1 so refreshSuccess clears datas instead of appending.
                        page = 1;
                        refresh();
                        refreshlayout.finishRefresh();
                        // Lets load-more fire again after a refresh.
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);
            }
        });
    }


    /**
     * Builds the list request for the current page and hands it to the presenter; uid and token
     * are read from shared preferences on every call.
     */
    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("type", 1);
        map.put("page", page);
        getPresenter().history(map, true, true);
    }

    @Override
    public HistoryContract.Presenter createPresenter() {
        return new HistoryPresenter(mContext);
    }

    @Override
    public HistoryContract.View createView() {
        return this;
    }

    /**
     * On code "200", page 1 replaces datas and later pages append, so 10 rows plus a second page
     * of 10 gives 20. Null data leaves the list and the empty view as they were. Any other code
     * shows the server message.
     */
    @Override
    public void refreshSuccess(HistoryResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            List<HistoryCourse> historyOrgs = baseResponse.getData();
            if (historyOrgs != null) {
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(historyOrgs);
                adapter.notifyDataSetChanged();

                // The empty view is shown only when the list has no rows after this update.
                if (adapter.getItemCount() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {
        // A failed load-more is asked for again on the next pull up.
        if (page > 1) {
            page--;
        }
        showShortToast(msg);
    }

    @Override
    public void deleteHistory(BaseStringRes baseStringRes) {
        if (baseStringRes.getCode().equals("200")) {
            // The list is reloaded from the first page, and DELETE_HISTORY_ORG is posted on RxBus
            // so other subscribers can update.
            page = 1;
            refresh();
            RxBus.getDefault().post(new ActionEvent("DELETE_HISTORY_ORG"));
        } else {
            showShortToast("" + baseStringRes.getMsg());
        }
    }

    @Override
    public void deleteFailed(String msg) {

    }

    /**
     * Hands the presenter the transformer from the base class's bindToLifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Opens BusinessActivity for the tapped row, passing its cid under the "Shop_ID" extra.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        HistoryCourse historyOrg = datas.get(position);
        if (null != historyOrg) {
            Intent intent = new Intent(mContext, BusinessActivity.class);
            intent.putExtra("Shop_ID", historyOrg.getCid());
            mContext.startActivity(intent);
        }
    }
}
