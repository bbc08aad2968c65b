/*
 * Lists orders fetched with status 1 and offers two actions on each row through
 * ToBeCompletedAdapter's callbacks: applying for a refund and confirming completion. onRefund
 * opens ApplyRefundActivity for the row's order, and onActivityResult reloads the list when that
 * screen returns RESULT_OK. onComplete sends a confirm request; a "200" reply posts ORDER_CONFIRM
 * on RxBus and reloads. Both actions look up their order in datas by adapter position, which
 * relies on datas and the adapter being filled from the same list in refreshSuccess.
 */
package com.sollevia.guoxuetrain.client.modules.mine.orders;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.ToBeCompletedAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.Order;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.OrdersContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.OrdersPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe：待完成
 * @使用地方：com.sollevia.guoxuetrain.client.modules.mine.orders
 */
public class ToBeCompletedActivity extends BaseMVPActivity<OrdersContract.View, OrdersContract.Presenter> implements OrdersContract.View, ToBeCompletedAdapter.OnBeCompletedTnterface {
    /**
     * Tags the launch of ApplyRefundActivity so onActivityResult can tell its result apart;
     * results carrying any other request code are ignored.
     */
    private static final int APPLY_REFUND_REQUEST = 1111;
    @BindView(R.id.to_be_completed_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Source for position lookups in onRefund and onComplete; each successful load clears and
     * refills it.
     */
    private List<Order> datas = new ArrayList<>();
    private ToBeCompletedAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_be_completed;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("待完成");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ToBeCompletedAdapter(mContext);
        // Makes this activity the receiver of the adapter's onRefund and onComplete callbacks.
        adapter.setOnBeCompletedTnterface(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        refresh();
    }

    private void refresh(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // Status 1 is what separates this list from the status 3 and status 4 screens.
        map.put("status", 1);

        getPresenter().orders(map, true,true);
    }

    @Override
    public OrdersContract.Presenter createPresenter() {
        return new OrdersPresenter(this);
    }

    @Override
    public OrdersContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseListStringResp<Order> baseResponse) {
        if (baseResponse.getCode().equals("200")){
            List<Order> orders = baseResponse.getList();
            // A null list leaves the earlier rows and datas unchanged, so position lookups still
            // match what is shown.
            if (orders != null){
                datas.clear();
                datas.addAll(orders);
                adapter.addDatas(datas);
            }
            // Visibility follows the adapter's count: 0 shows tv_empty, any other count hides it.
            if (adapter.getItemCount() == 0){
                tvEmpty.setVisibility(View.VISIBLE);
            }else{
                tvEmpty.setVisibility(View.GONE);
            }
        }else {
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) { }

    @Override
    public void refundSuccess(BaseStringRes baseResponse) {
        // This screen never calls the presenter's refund(); if the reply does arrive, a "200" code
        // reloads through initPresenter, which is the same path as refresh().
        if (baseResponse.getCode().equals("200")){
            showShortToast(""+baseResponse.getMsg());
            initPresenter();
        }else {
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void refundFailed(String msg) { }

    @Override
    public void confirmSuccess(BaseStringRes baseStringRes) {
        if (baseStringRes.getCode().equals("200")){
            showShortToast(""+baseStringRes.getMsg());
            // The event goes out before the reload so other RxBus subscribers learn of the
            // confirmation; the reload then updates the row from the server.
            RxBus.getDefault().post(new ActionEvent("ORDER_CONFIRM"));
            refresh();
        }else {
            showShortToast(""+baseStringRes.getMsg());
        }
    }

    @Override
    public void confirmFailed(String msg) { }

    @Override
    public void cancelRefundSuccess(BaseStringRes baseStringRes) { }

    @Override
    public void cancelRefundFailed(String msg) { }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void onRefund(View view, int position) {
        // position indexes datas directly, so it must refer to a row from the most recent load.
        Order order = datas.get(position);
        if (order != null){
            Intent intent = new Intent(mContext, ApplyRefundActivity.class);
            // ApplyRefundActivity reads this extra with a default of 0, so the id must be put
            // under exactly this key.
            intent.putExtra("ORDER_ID", order.getId());
            // The result returns in onActivityResult under APPLY_REFUND_REQUEST.
            startActivityForResult(intent, APPLY_REFUND_REQUEST);
        }
    }

    @Override
    public void onComplete(View view, int position) {
        // Same position lookup as onRefund; the confirm request carries only the order's id with
        // the stored user id and token.
        Order order = datas.get(position);
        if (order != null){
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
            map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
            map.put("id", order.getId());

            // The reply arrives in confirmSuccess; confirmFailed does nothing.
            getPresenter().confirm(map, true, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the refund screen with back gives RESULT_CANCELED, so nothing reloads. Only
        // RESULT_OK together with APPLY_REFUND_REQUEST causes a refresh; for example, RESULT_OK
        // with another request code does nothing.
        if (resultCode == RESULT_OK){
            if (requestCode == APPLY_REFUND_REQUEST){
                refresh();
            }
        }
    }
}
