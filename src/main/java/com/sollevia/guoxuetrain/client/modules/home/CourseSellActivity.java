/*
 * Shows a shop's courses for sale in a two-column grid, fetched page by page through the
 * presenter. The shop id comes from the launching intent. The shared page counter and the optional
 * course type feed every request that refresh() builds. Pull-to-refresh resets the page to 1,
 * load-more advances it, and picking a type in the classify screen restarts at page 1 with that
 * type. Replies come back through refreshSuccess, which fills or extends the adapter, or through
 * refreshFailed, which rolls back the page.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.CourseSellAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.home.CourseSale;
import com.sollevia.guoxuetrain.client.bean.home.CourseSaleResp;
import com.sollevia.guoxuetrain.client.bean.home.CourseType;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.CourseSaleContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.CourseSalePresenter;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

/**
 * 课程出售
 */

public class CourseSellActivity extends BaseMVPActivity<CourseSaleContract.View, CourseSaleContract.Presenter> implements CourseSaleContract.View {

    /**
     * Request code that onActivityResult matches to pick out the type chooser's reply.
     */
    private static final int CHOOSE_TYPE_REQUEST = 1001;
    @BindView(R.id.course_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.course_sell_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Page sent with the next request, where 1 is the first page; it changes before each request
     * and refreshFailed rolls it back.
     */
    private int page = 1;
    /**
     * Created on the first successful reply, so it stays null until then.
     */
    private CourseSellAdapter adapter;
    private int shopId;
    /**
     * Chosen filter; it stays null until a type is picked, and while null no type_id is sent.
     */
    private CourseType courseType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_sell;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("课程出售");
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Both handlers wait 1500 ms before sending the request. They finish the load-more
                // or refresh animation right after sending it, not when the reply arrives.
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
                        // Clears the no-more-data state so load-more works again after a reset.
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Falls back to 0 when the intent carries no Shop_ID.
        shopId = getIntent().getIntExtra("Shop_ID", 0);
        refresh();
    }

    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        // Credentials default to empty strings when nothing is stored.
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("id", shopId);
        map.put("page", page);
        // A type named 全部 is treated like a null type and sends no type_id; any other type adds
        // its id, so picking 全部 lists every type.
        if (courseType != null && !courseType.getName().equals("全部")) {
            map.put("type_id", courseType.getId());
        }
        getPresenter().courseSale(map, true, true);
    }

    @OnClick(R.id.btn_more_type)
    public void onClick() {
        Intent intent = new Intent(mContext, CourseClassifyActivity.class);
        intent.putExtra("Shop_ID", shopId);
        startActivityForResult(intent, CHOOSE_TYPE_REQUEST);
    }

    @Override
    public CourseSaleContract.Presenter createPresenter() {
        return new CourseSalePresenter(this);
    }

    @Override
    public CourseSaleContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(CourseSaleResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            List<CourseSale> courseSales = baseResponse.getCourse();
            // The first reply also sets up the grid layout and the adapter. After that, page 1
            // goes through addDatas and further pages through addAll.
            if (adapter == null) {
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                adapter = new CourseSellAdapter(mContext);
                adapter.addDatas(courseSales);
                mRecyclerView.setAdapter(adapter);
            } else {
                if (page == 1) {
                    adapter.addDatas(courseSales);
                } else {
                    adapter.addAll(courseSales);
                }
            }
            // The empty label shows only when the adapter holds no items after this reply.
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            // A non-200 code is handled like a failed request, so it also rolls back the page.
            refreshFailed("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (page > 1) {
            page--;
        }
        showShortToast(msg);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CHOOSE_TYPE_REQUEST) {
            if (data != null) {
                // If the extra is missing this is null, and the next request drops the type
                // filter.
                courseType = data.getParcelableExtra("COURSE_TYPE");
                // a new type starts again from the first page
                page = 1;
                refresh();
            }
        }
    }
}
