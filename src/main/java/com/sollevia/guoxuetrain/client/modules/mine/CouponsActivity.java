/*
 * Shows the user's coupons in a vertical RecyclerView, with a label for an empty list. initView
 * sets up the adapter over the datas list and registers this activity as its coupon-use callback,
 * and initPresenter asks CouponsPresenter for the coupons using the stored uid and token.
 * refreshSuccess refills the list and shows or hides the empty label. onCouponUser opens a shop or
 * a course depending on the coupon's type.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.CouponsAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.mine.Coupon;
import com.sollevia.guoxuetrain.client.bean.mine.CouponResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.modules.home.BusinessActivity;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.mvp.contract.CouponsContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.CouponsPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponsActivity extends BaseMVPActivity<CouponsContract.View, CouponsContract.Presenter> implements CouponsContract.View, CouponsAdapter.OnCouponUserInterface {

    @BindView(R.id.coupons_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CouponsAdapter adapter;
    /**
     * This list is handed to the adapter when it is created. refreshSuccess changes its contents
     * with clear and addAll instead of assigning a new list, then notifies the adapter.
     */
    private List<Coupon> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("优惠券");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponsAdapter(mContext, datas);
        adapter.setOnCouponUserInterface(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        getPresenter().coupons(map, true, true);
    }

    @Override
    public CouponsContract.Presenter createPresenter() {
        return new CouponsPresenter(this);
    }

    @Override
    public CouponsContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(CouponResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            List<Coupon> coupons = baseResponse.getData();
            // A null data field keeps the previous list. The empty label is still set from the
            // adapter's current count, so a first load with null data shows the label.
            if (coupons != null) {
                datas.clear();
                datas.addAll(coupons);
                adapter.notifyDataSetChanged();
            }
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
    public void refreshFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }


    @Override
    public void onCouponUser(View v, int position, Coupon data) {
        if (data != null) {
            String type = data.getType();
            if (!TextUtils.isEmpty(type)) {
                // end is in seconds and is scaled by 1000L to compare with the clock in
                // milliseconds; for example, end 1000 gives a cutoff of 1,000,000 ms. The L makes
                // the product a long, and because the test is strict, the coupon still counts as
                // valid at exactly the cutoff.
                if ((System.currentTimeMillis() > data.getEnd() * 1000L)) {  // 优惠券已过期
                    showShortToast("优惠券已过期");
                } else {
                    // Only types 1 and 2 lead anywhere: 1 opens BusinessActivity with the coupon's
                    // sid as Shop_ID, and 2 opens GoodsDetailActivity with its cid as Goods_ID.
                    // Any other number, null data or an empty type does nothing.
                    int goType = Integer.parseInt(type);
                    switch (goType) {  // 1:店铺，2:课程
                        case 1:
                            Intent intent = new Intent(mContext, BusinessActivity.class);
                            intent.putExtra("Shop_ID", data.getSid());
                            startActivity(intent);
                            break;
                        case 2:
                            Intent intent2 = new Intent(mContext, GoodsDetailActivity.class);
                            intent2.putExtra("Goods_ID", data.getCid());
                            startActivity(intent2);
                            break;
                    }
                }
            }
        }
    }
}
