/*
 * Lists the shops the user has collected, with pull-to-refresh, paged load-more, swipe-to-delete,
 * and a tap that opens the shop's page. refresh sends uid, token and the current page to the
 * presenter. refreshSuccess either replaces or extends datas depending on that page, and the
 * adapter draws datas directly. A swipe delete sends one id. On a successful delete the list
 * reloads from page 1 and an RxBus event is posted for other screens.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.ShopCollectionAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.ShopColl;
import com.sollevia.guoxuetrain.client.bean.mine.ShopCollResp;
import com.sollevia.guoxuetrain.client.modules.home.BusinessActivity;
import com.sollevia.guoxuetrain.client.mvp.contract.ShopCollectionContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.ShopCollectionPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;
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

public class StoreCollectionActivity extends BaseMVPActivity<ShopCollectionContract.View, ShopCollectionContract.Presenter> implements ShopCollectionContract.View, SwipeItemClickListener {

    @BindView(R.id.iv_headerEdit_back)
    ThumbnailView ivHeaderEditBack;
    @BindView(R.id.tv_headerEdit_title)
    TextView tvHeaderEditTitle;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvHeaderEditEdit;
    @BindView(R.id.shop_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.coll_shop_refresh)
    RefreshLayout mRefreshLayout;
    protected RecyclerView.LayoutManager mLayoutManager;

    private ShopCollectionAdapter adapter;
    private List<ShopColl> datas = new ArrayList<>();
    /**
     * This is the one-based page sent with each request. Load-more raises it, refresh resets it to
     * 1, refreshSuccess reads it to choose between clearing and appending, and refreshFailed steps
     * it back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_collection;
    }

    @Override
    protected void initView() {
        ivHeaderEditBack.setImageResource(R.drawable.icon_back);
        ivHeaderEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvHeaderEditTitle.setText("收藏商家");
        tvHeaderEditEdit.setText("");
        tvHeaderEditEdit.setVisibility(View.INVISIBLE);


        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setSwipeItemClickListener(this);

        adapter = new ShopCollectionAdapter(mContext,datas);
        mRecyclerView.setAdapter(adapter);

        // Both handlers wait 1500 ms before sending. The refresh layout's finish calls run right
        // after the request is sent, not when the reply comes.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        refresh();
                        refreshlayout.finishLoadmore();
                    }
                },1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes refreshSuccess clear the old rows, and
                        // resetNoMoreData lets load-more run again.
                        page = 1;
                        refresh();
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                },1500);
            }
        });
    }

    @Override
    public void initPresenter() {
        refresh();
    }

    /**
     * Every request carries the current page, so callers set page first and then call this method.
     */
    private void refresh(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId",""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token",""));
        map.put("page", page);
        getPresenter().shopCollection(map,true,true);
    }

    @Override
    public ShopCollectionContract.Presenter createPresenter() {
        return new ShopCollectionPresenter(this);
    }

    @Override
    public ShopCollectionContract.View createView() {
        return this;
    }

    /**
     * Gives every row one right-side menu item: a red 删除 button 40dp wide at full row height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_40);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(StoreCollectionActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);

            swipeRightMenu.addMenuItem(deleteItem);

        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the delete request is sent, so the row slides back even if
            // the request fails.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // -1: right-side menu, 1: left-side menu
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // The adapter position indexes datas directly, because the adapter was built on
                // that same list.
                ShopColl shopColl = datas.get(adapterPosition);

                if (shopColl != null) {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(String.valueOf(shopColl.getId()));
                    HashMap<String,Object> deleMap = new HashMap<>();
                    deleMap.put("uid", BaseApplication.getSharedPreferences().getString("userId",""));
                    deleMap.put("token", BaseApplication.getSharedPreferences().getString("token",""));
                    // A single id is sent in the List's toString form, so id 12 goes as "[12]".
                    deleMap.put("id", ids.toString());
                    Log.i("TAG","deleMap:"+ids.toString());
                    getPresenter().shopDelete(deleMap,true,true);
                }

            } else if (direction == SwipeMenuRecyclerView.LEFT_DIRECTION) {
                Toast.makeText(StoreCollectionActivity.this, "list第" + adapterPosition + "; 左侧菜单第" + menuPosition,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void refreshSuccess(ShopCollResp baseResponse) {

        if (baseResponse.getCode().equals("200")){

            List<ShopColl> shopColls = baseResponse.getData();

            if (shopColls != null){
                // Page 1 replaces the list, and later pages append. For example, 10 rows already
                // shown plus a page 2 of 10 gives 20 rows.
                if (page == 1){
                    datas.clear();
                }
                datas.addAll(shopColls);
                adapter.notifyDataSetChanged();
            }

            if (adapter.getItemCount() == 0){
                tvEmpty.setVisibility(View.VISIBLE);
            }else {
                tvEmpty.setVisibility(View.GONE);
            }
        }else {
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void deleteSuccess(BaseStringRes baseStringRes) {

        if (baseStringRes.getCode().equals("200")){
            // Reloads from the first page, then posts DELETE_SHOP_COLLECTION on RxBus so
            // subscribers elsewhere can refresh.
            page = 1;
            initPresenter();
            RxBus.getDefault().post(new ActionEvent("DELETE_SHOP_COLLECTION"));
        }else {
            showShortToast(""+baseStringRes.getMsg());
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
        ShopColl shopColl = datas.get(position);
        if (shopColl != null){
            Intent intent = new Intent(mContext,BusinessActivity.class);
            intent.putExtra("Shop_ID",shopColl.getId());
            mContext.startActivity(intent);
        }
    }
}
