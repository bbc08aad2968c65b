/*
 * Shows the signed-in user's collected goods in a two-column staggered grid, with pull-to-refresh,
 * paged load-more and an edit mode for choosing items to delete. The datas list is shared by
 * reference with the adapter, so each change to it is followed by notifyDataSetChanged. The page
 * counter drives loading: refresh() sends it to the presenter with uid and token. refreshSuccess
 * then replaces the list on page 1 or appends later pages. A successful delete resets to page 1,
 * reloads and posts a bus event.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.MyCollectionGoodsAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.CollGoods;
import com.sollevia.guoxuetrain.client.bean.mine.CollGoodsResp;
import com.sollevia.guoxuetrain.client.mvp.contract.GoodsCollectionContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.GoodsCollectionPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the view for the goods-collection presenter and as the adapter's callback for
 * taps on single items.
 */
public class MyCollectionActivity extends BaseMVPActivity<GoodsCollectionContract.View, GoodsCollectionContract.Presenter>
        implements   GoodsCollectionContract.View, MyCollectionGoodsAdapter.OnItemCheckInterface {
    @BindView(R.id.iv_headerEdit_back)
    ThumbnailView ivHeaderEditBack;
    @BindView(R.id.tv_headerEdit_title)
    TextView tvHeaderEditTitle;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvHeaderEditEdit;
    @BindView(R.id.tv_headerEdit_finish)
    TextView tvEditFinish;
    @BindView(R.id.collection_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.coll_goods_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rl_collection_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.all_checkBox)
    CheckBox allCheck;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private MyCollectionGoodsAdapter adapter;
    /**
     * Handed to the adapter in initView and then cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<CollGoods> datas = new ArrayList<>();
    /**
     * False shows the normal header with the edit button. True shows the finish button and the
     * bottom delete bar. nofityEdit applies the value to the views and to the adapter.
     */
    private boolean isEdit = false;
    /**
     * One-based number of the last requested page. Load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Read once in initPresenter from shared preferences, falling back to empty strings, and sent
     * with every list and delete request.
     */
    private String uid, token;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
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
        tvHeaderEditTitle.setText("收藏商品");
        tvHeaderEditEdit.setText("编辑");
        tvHeaderEditEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode cannot be entered while the list is empty, so the delete bar never
                // shows over an empty grid.
                if (datas.size() == 0) return;
                isEdit = true;
                nofityEdit();
            }
        });

        tvEditFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datas.size() == 0) return;
                isEdit = false;
                nofityEdit();
            }
        });

        // Two columns laid out vertically, so items of different heights stack independently in
        // each column.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MyCollectionGoodsAdapter(mContext, datas);
        adapter.setEdit(isEdit);
        adapter.setOnItemCheckInterface(this);
        mRecyclerView.setAdapter(adapter);
        // 刷新、加载
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Both handlers wait 1500 ms before requesting. They close the loading or
                // refreshing indicator right after the request is sent, not when its response
                // arrives.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request so that refresh() asks for the
                        // next page. For example, with page 1 shown this requests page 2, and
                        // refreshSuccess appends because page is no longer 1.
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
                        // Setting page to 1 makes refreshSuccess clear the list before adding
                        // results. resetNoMoreData lets load-more run again after a full reload.
                        page = 1;
                        refresh();
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);
            }
        });

    }

    @OnClick({R.id.tv_collection_delete, R.id.all_checkBox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collection_delete:
                // Deletion collects every item whose chosen flag is set. Nothing is sent when the
                // list is empty or no item is chosen.
                if (datas.size() == 0) return;
                List<CollGoods> chooses = new ArrayList<>();
                for (CollGoods goods : datas) {
                    if (goods.isChoosed()) {
                        chooses.add(goods);
                    }
                }
                if (chooses.size() == 0) {
                    showShortToast("请选择需要删除的商品");
                    return;
                }
                List<String> ids = new ArrayList<>();
                for (CollGoods c : chooses) {
                    ids.add(String.valueOf(c.getId()));
                }
                Log.i("TAG", "idsJs:" + ids.toString());
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", uid);
                map.put("token", token);
                // All ids go as one string in List.toString form, so chosen ids 12 and 15 are sent
                // as "[12, 15]".
                map.put("id", ids.toString());
                getPresenter().deleteCollection(map, false, false);
                break;
            case R.id.all_checkBox:// 全选框点击
                doCheckAll();
                break;
            default:
                break;
        }
    }


    /**
     * Swaps the edit and finish header buttons and shows or hides the delete bar. It then passes
     * the mode to the adapter and redraws every item.
     */
    private void nofityEdit() {
        if (isEdit) {
            tvHeaderEditEdit.setVisibility(View.GONE);
            tvEditFinish.setVisibility(View.VISIBLE);
            tvEditFinish.setText("完成");
            rlEdit.setVisibility(View.VISIBLE);
        } else {
            tvHeaderEditEdit.setVisibility(View.VISIBLE);
            tvHeaderEditEdit.setText("编辑");
            tvEditFinish.setVisibility(View.GONE);
            rlEdit.setVisibility(View.GONE);

        }
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }


    // 全选Goods操作
    private void doCheckAll() {
        // Copies the select-all box's current state onto every item through setChecked, then
        // redraws. With an empty list only the redraw happens.
        for (int i = 0; i < datas.size(); i++) {
            CollGoods goods = datas.get(i);
            if (allCheck.isChecked()) {
                goods.setChecked(true);
            } else {
                goods.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * 判断是否全选
     */
    private boolean isCheckAll() {
        // Returns true when no item is unchosen, so an empty list counts as fully chosen.
        for (CollGoods c : datas) {
            if (!c.isChoosed()) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void initPresenter() {
        // Credentials are read here before the first load, and both refresh() and the delete
        // request rely on these fields.
        uid = BaseApplication.getSharedPreferences().getString("userId", "");
        token = BaseApplication.getSharedPreferences().getString("token", "");
        refresh();
    }

    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The page goes into the map as a boxed Integer, while uid and token are strings.
        map.put("page", page);
        getPresenter().goodsCollection(map, true, true);
    }


    @Override
    public GoodsCollectionContract.Presenter createPresenter() {
        return new GoodsCollectionPresenter(this);
    }

    @Override
    public GoodsCollectionContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(CollGoodsResp baseResponse) {
        // The code is compared as the string "200". Any other code shows the server message as a
        // toast and leaves the list unchanged.
        if (baseResponse.getCode().equals("200")) {
            List<CollGoods> collGoods = baseResponse.getData();
            // Only page 1 replaces the list and later pages append, so a reload from the first
            // page drops items that are no longer collected.
            if (page == 1) datas.clear();
            if (collGoods != null) {
                datas.addAll(collGoods);
                adapter.notifyDataSetChanged();
            }
            // The empty hint follows the adapter's count after the update, so it shows when a
            // page-1 reload returns nothing.
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String errMsg) {
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void deleteSuccess(BaseStringRes baseStringRes) {
        if (baseStringRes.getCode().equals("200")) {
            // Reloads the list from the first page, then posts an event so subscribers can react.
            // The event name string must match what subscribers filter on.
            page = 1;
            refresh();
            RxBus.getDefault().post(new ActionEvent("DELETE_GOODS_COLLECTION"));
        } else {
            // On a rejected delete the current list and its chosen marks stay as they were.
            showShortToast("" + baseStringRes.getMsg());
        }
    }

    @Override
    public void deleteFailed(String errMsg) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter a transformer from the base activity's bindToLifecycle, so its
        // streams are tied to this activity's lifecycle.
        return this.<T>bindToLifecycle();
    }


    /**
     * 单个点击监听
     */
    @Override
    public void onItemCheck(View view, int position) {
        // Flips the tapped item's chosen flag, then sets the select-all box to match whether every
        // item is now chosen. For example, choosing the last unchosen item of three ticks the box.
        CollGoods goods = datas.get(position);
        if (goods != null) {
            goods.setChoosed(!goods.isChoosed());
            if (isCheckAll()) {
                allCheck.setChecked(true);
            } else {
                allCheck.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }

    }


}
