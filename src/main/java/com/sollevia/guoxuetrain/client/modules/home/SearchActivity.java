/*
 * Search screen that sends a keyword and the current filters to the presenter, then shows the
 * matching goods or shops in a two-column staggered grid. The fields type, isPrice/price,
 * isSale/sale, page and search hold the current query. Each trigger first edits these fields and
 * then calls refresh, which turns them into one request map; the triggers are the keyboard search
 * key, the search icon, the tabs, the sort headers, pull-to-refresh and load-more. refreshSuccess
 * builds the adapter on first use and later passes new data to it by page, and refreshFailed steps
 * page back after a failed load-more.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.SearchScreenAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.home.Search;
import com.sollevia.guoxuetrain.client.bean.home.SearchResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.SearchContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.SearchPresenter;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseMVPActivity<SearchContract.View, SearchContract.Presenter>
        implements SearchContract.View, SearchScreenAdapter.OnItemSearchClickInerface {
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.et_search_content)
    EditText etSearch;
    @BindView(R.id.search_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.iv_search_search)
    ImageView ivSearch;
    @BindView((R.id.search_recyclerView))
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_all)
    TextView tvSearchAll;
    @BindView(R.id.tv_search_business)
    TextView tvSearchBusiness;
    private SearchScreenAdapter adapter;
    @BindView(R.id.iv_price_up)
    ImageView ivPriceUp;
    @BindView(R.id.iv_price_down)
    ImageView ivPriceDown;
    @BindView(R.id.ll_search_price)
    LinearLayout llSearchPrice;
    @BindView(R.id.iv_sale_num_up)
    ImageView ivSaleNumUp;
    @BindView(R.id.iv_sale_num_down)
    ImageView ivSaleNumDown;
    @BindView(R.id.ll_search_num_icon)
    LinearLayout llSearchNumIcon;
    @BindView(R.id.ll_search_sale_num)
    LinearLayout llSearchSaleNum;
    /**
     * Active tab: 1 is the all tab, whose items open goods detail, and 2 is the business tab,
     * whose items open shop pages; the adapter gets the same value.
     */
    private int type = 1;
    /**
     * isPrice and isSale decide whether refresh sends price or sale, and the click handler keeps
     * at most one of them set.
     */
    private int isPrice = 0;//0没有点击价格 1点击了价格
    private int price = 0; //0默认 1升序 2 降序
    private int isSale = 0;//0没有点击销售量 1点击销售量
    private int sale = 0;  //0默认 1升序 2 降序
    /**
     * One-based page sent with every request; any new query resets it to 1 and load-more raises
     * it.
     */
    private int page = 1;
    /**
     * Last submitted keyword; it stays null until the user submits, so earlier requests carry no
     * key.
     */
    private String search;
    /**
     * Degree filter from the launching intent, sent in its toString form.
     */
    private List<String> degrees = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("搜索");
        setTabCheck();
        // Only the IME search action starts a new query from page 1; returning false for other
        // actions leaves them to default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = etSearch.getText().toString();
                    page = 1;
                    refresh();
                    return true;
                }

                return false;
            }
        });
        // Focus and the soft keyboard are requested at once so the user can type without tapping
        // the field.
        etSearch.setVisibility(View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etSearch, 0);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Both handlers wait 1500 ms before acting, and finishLoadmore or finishRefresh
                // runs right after refresh returns rather than from refreshSuccess.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page is raised before the request; refreshFailed lowers it again if this
                        // page fails.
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
                        // A pull-to-refresh starts over at page 1 and clears any no-more-data
                        // state so load-more can fire again.
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);

            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same effect as the keyboard search action: take the current text and reload from
                // page 1.
                search = etSearch.getText().toString();
                page = 1;
                refresh();
            }
        });
    }

    /**
     * Repaints the tab colours and both sort headers' arrow icons from type, price and sale; each
     * sort value 0, 1 or 2 picks one fixed pair of up and down drawables. It runs after every
     * state change that affects them.
     */
    private void setTabCheck() {
        if (type == 1) {  //全部
            tvSearchAll.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvSearchBusiness.setTextColor(ContextCompat.getColor(mContext, R.color.tv_1f_color));
        } else {         //商家
            tvSearchAll.setTextColor(ContextCompat.getColor(mContext, R.color.tv_1f_color));
            tvSearchBusiness.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        if (price == 1) {
            ivPriceUp.setImageResource(R.drawable.icon_up_check);
            ivPriceDown.setImageResource(R.drawable.icon_down_check);
        } else if (price == 2) {
            ivPriceUp.setImageResource(R.drawable.icon_up);
            ivPriceDown.setImageResource(R.drawable.icon_down);
        } else {
            ivPriceUp.setImageResource(R.drawable.icon_up_check);
            ivPriceDown.setImageResource(R.drawable.icon_down);
        }
        if (sale == 1) {
            ivSaleNumUp.setImageResource(R.drawable.icon_up_check);
            ivSaleNumDown.setImageResource(R.drawable.icon_down_check);
        } else if (sale == 2) {
            ivSaleNumUp.setImageResource(R.drawable.icon_up);
            ivSaleNumDown.setImageResource(R.drawable.icon_down);
        } else {
            ivSaleNumUp.setImageResource(R.drawable.icon_up_check);
            ivSaleNumDown.setImageResource(R.drawable.icon_down);
        }
    }

    @OnClick({R.id.tv_search_all, R.id.tv_search_business, R.id.ll_search_price, R.id.ll_search_sale_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_all: //全部
                // Switching tabs clears both sort flags so the new request is unsorted, but price
                // and sale keep their values, and setTabCheck still draws them.
                isPrice = 0;
                isSale = 0;
                type = 1;
                page = 1;
                setTabCheck();
                // Adapter is null until the first successful response; once it exists it gets the
                // new type right away.
                if (adapter != null) {
                    adapter.setType(type);
                    adapter.notifyDataSetChanged();
                }
                refresh();
                break;
            case R.id.tv_search_business: //商家
                isPrice = 0;
                isSale = 0;
                type = 2;
                page = 1;
                setTabCheck();
                if (adapter != null) {
                    adapter.setType(type);
                    adapter.notifyDataSetChanged();
                }
                refresh();
                break;
            case R.id.ll_search_price:
                // Price sorting replaces any sale sorting. The direction goes from 0 to 1 and then
                // alternates between 1 and 2, so three clicks give 1, 2, 1.
                isPrice = 1;
                isSale = 0;
                sale = 0;
                if (price == 0) {
                    price = 1;  //升序
                } else if (price == 1) {
                    price = 2;  //降序
                } else {
                    price = 1;  //升序
                }
                setTabCheck();
                page = 1;
                refresh();
                break;
            case R.id.ll_search_sale_num:

                // Mirror of the price case for sales count: it clears price sorting and cycles
                // sale the same way.
                isPrice = 0;
                isSale = 1;
                price = 0;
                if (sale == 0) {
                    sale = 1;  //升序
                } else if (sale == 1) {
                    sale = 2;  //降序
                } else {
                    sale = 1;  //升序
                }
                setTabCheck();
                page = 1;
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
        // The degree list is read before the first refresh because that request sends it.
        degrees = getIntent().getStringArrayListExtra("degree");
        refresh();

    }

    /**
     * Builds the request from the current state. type, page, uid, token and degree are always
     * sent; price, sale and key are sent only when set, and an empty keyword counts as unset.
     * Example: business tab, price clicked twice, keyword "tea", page 1 gives type 2, price 2,
     * page 1 and key tea, plus the user fields.
     */
    private void refresh() {
        HashMap<String, Object> map = new HashMap();
        map.put("type", type);
        if (isPrice != 0) {
            map.put("price", price);
        }
        if (isSale != 0) {
            map.put("sale", sale);
        }
        map.put("page", page);
        if (!TextUtils.isEmpty(search)) {
            map.put("key", search);
        }
        // Missing login values fall back to empty strings instead of being left out of the map.
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("degree", degrees.toString());
        // keep the token out of the log
        HashMap<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        Log.i("TAG","searchmap:" + logMap.toString());
        getPresenter().search(map, true, true);
    }

    @Override
    public SearchContract.Presenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public SearchContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(SearchResp baseResponse) {
        // The code is compared as the string "200"; any other code goes to refreshFailed, and
        // string concatenation turns a null message into the text "null".
        if (baseResponse.getCode().equals("200")) {
            List<Search> searches = baseResponse.getList();
            // The first success sets up the vertical two-column staggered grid and the adapter,
            // with this activity as the item click handler; later responses reuse it.
            if (adapter == null) {
                mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                adapter = new SearchScreenAdapter(mContext);
                adapter.addDatas(searches);
                adapter.setType(type);
                adapter.setOnItemSearchClickInerface(this);
                mRecyclerView.setAdapter(adapter);
            } else {
                // Page 1 goes through addDatas and later pages through addAll, so a new query and
                // a load-more take different adapter paths.
                if (page == 1) {
                    adapter.addDatas(searches);
                } else {
                    adapter.addAll(searches);
                }
            }
            // The empty label follows the adapter's total item count, not the size of this
            // response.
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            refreshFailed("" + baseResponse.getMsg());
        }
    }

    /**
     * Also reached from refreshSuccess on a non-200 code, so both kinds of failure restore page
     * before the toast.
     */
    @Override
    public void refreshFailed(String msg) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (page > 1) {
            page--;
        }
        showShortToast(msg);
    }

    /**
     * Gives the presenter the base class's lifecycle transformer so its streams are tied to this
     * screen.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Null items are ignored. The tab active at tap time picks the target: goods detail with
     * Goods_ID for type 1, otherwise the shop page with Shop_ID, both keyed by the item's id.
     */
    @Override
    public void onItemSearch(View view, int position, Search search) {
        if (null != search) {
            if (type == 1) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("Goods_ID", search.getId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, BusinessActivity.class);
                intent.putExtra("Shop_ID", search.getId());
                startActivity(intent);
            }

        }
    }

}
