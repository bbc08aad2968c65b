/*
 * Shop review screen that reads the shop id from the launching intent and pages through that
 * shop's comments. It shows a total count and a star rating above a list. initView builds the list
 * over the datas list, refresh sends id and page, and refreshSuccess updates the summary and edits
 * datas in place before notifying the adapter. Pull-to-refresh and load-more only change page and
 * call refresh, and refreshFailed undoes the page step of a failed load-more.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.GoodsCommentAdapter;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.home.Comment;
import com.sollevia.guoxuetrain.client.bean.home.CommentStat;
import com.sollevia.guoxuetrain.client.bean.home.ShopCommentResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.ShopCommentContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.ShopCommentPresenter;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商家评论
 */
public class StoreCommentActivity extends BaseMVPActivity<ShopCommentContract.View, ShopCommentContract.Presenter>
        implements ShopCommentContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.tv_total_comment)
    TextView tvTotalComment;
    @BindView(R.id.XLRatingBar_num)
    XLHRatingBar XLRatingBarNum;
    @BindView(R.id.comment_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.store_comment_recycler)
    RecyclerView mRecyclerView;
    /**
     * datas is given to the adapter once and then only cleared or added to, never reassigned, so
     * each change is followed by notifyDataSetChanged.
     */
    private GoodsCommentAdapter adapter;
    private List<Comment> datas = new ArrayList<>();
    /**
     * One-based page: pull-to-refresh resets it to 1 and load-more raises it.
     */
    private int page = 1;
    /**
     * Shop id from the intent; it is 0 when the extra is absent.
     */
    private int shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_comment;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("商家评价");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsCommentAdapter(mContext, datas);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same pattern as the reload: wait 1500 ms, change page, call refresh, and finish
                // the footer right after refresh returns rather than when data arrives.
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
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        refresh();
                        refreshlayout.finishRefresh();
                        // resetNoMoreData lets load-more fire again after a reload.
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);

            }
        });
    }

    @Override
    public void initPresenter() {
        // The id is read before the first request because refresh sends it.
        shopId = getIntent().getIntExtra("Shop_ID", 0);
        refresh();
    }

    private void refresh() {
        HashMap<String, Object> map = new HashMap();
        map.put("id", shopId);
        map.put("page", page);
        getPresenter().comments(map, true, true);
    }

    @Override
    public ShopCommentContract.Presenter createPresenter() {
        return new ShopCommentPresenter(this);
    }

    @Override
    public ShopCommentContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void refreshSuccess(ShopCommentResp baseResponse) {
        // The code is compared as the string "200"; any other code goes to refreshFailed with its
        // message.
        if (baseResponse.getCode().equals("200")) {
            CommentStat commentStat = baseResponse.getData();
            // The summary changes only when data is present; the int cast drops any fraction, so
            // an average of 4.7 shows 4 stars.
            if (commentStat != null) {
                tvTotalComment.setText("总体评价（" + commentStat.getTotal() + "）");
                XLRatingBarNum.setCountSelected((int) commentStat.getAverage());
            }
            List<Comment> comments = baseResponse.getTip();
            // A null tip list leaves the current list as it is; page 1 clears before adding, so a
            // reload replaces the list and later pages append to it.
            if (comments != null) {
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(comments);
                adapter.notifyDataSetChanged();
            }
        } else {
            refreshFailed("" + baseResponse.getMsg());
        }
    }

    /**
     * Also reached from refreshSuccess on a non-200 code, so page is restored for both kinds of
     * failure.
     */
    @Override
    public void refreshFailed(String msg) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (page > 1) {
            page--;
        }
        showShortToast(msg);
    }

}
