/*
 * Lists the orders fetched with status 4 and lets the user cancel a refund from any row. refresh()
 * sends the list request, and refreshSuccess refills the shared datas list and sets the
 * empty-state text. RefundAdapter calls onCancelRefund with the tapped order, which sends a cancel
 * request. On a "200" reply, cancelRefundSuccess posts CANCEL_REFUND_SUCCESS on RxBus and reloads
 * the list, so the row shows its new state. The refund and confirm callbacks are empty because
 * this screen never sends those requests.
 */
package com.sollevia.guoxuetrain.client.modules.mine.orders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.RefundAdapter;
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
 * @describe：退款/售后 列表
 * @使用地方：com.sollevia.guoxuetrain.client.modules.mine.orders
 */
public class RefundActivity extends BaseMVPActivity<OrdersContract.View, OrdersContract.Presenter> implements OrdersContract.View, RefundAdapter.OnRefundInterface {

    @BindView(R.id.refund_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Cleared and refilled on each successful load; the same instance is passed to the adapter
     * every time.
     */
    private List<Order> datas = new ArrayList<>();
    private RefundAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("退款/售后");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RefundAdapter(mContext);
        // Makes this activity the receiver of RefundAdapter's cancel callback, onCancelRefund.
        adapter.setOnRefundInterface(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Loading lives in refresh() so that cancelRefundSuccess can repeat exactly the same request.
     */
    @Override
    public void initPresenter() {
        refresh();
    }

    private void refresh(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // Status 4 is what separates this list from the screens that send status 1 and status 3.
        map.put("status", 4);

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
            // A null list keeps the previous rows; the empty-text check below still runs on
            // whatever the adapter holds.
            if (orders != null){
                datas.clear();
                datas.addAll(orders);
                adapter.addDatas(datas);
            }
            // Zero items shows tv_empty, and any other count hides it, so after a cancel removes
            // the last row the empty text appears.
            if (adapter.getItemCount() == 0){
                tvEmpty.setVisibility(View.VISIBLE);
            }else{
                tvEmpty.setVisibility(View.GONE);
            }
        }else {
            // A code other than "200" only shows the server message and leaves the list untouched.
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) { }

    @Override
    public void refundSuccess(BaseStringRes baseResponse) { }

    @Override
    public void refundFailed(String msg) { }

    @Override
    public void confirmSuccess(BaseStringRes baseStringRes) { }

    @Override
    public void confirmFailed(String msg) { }

    @Override
    public void cancelRefundSuccess(BaseStringRes baseStringRes) {
        if (baseStringRes.getCode().equals("200")){
            showShortToast(""+baseStringRes.getMsg());
            // The event is posted before the reload, so other RxBus subscribers hear of the cancel
            // even if the reload fails.
            RxBus.getDefault().post(new ActionEvent("CANCEL_REFUND_SUCCESS"));
            refresh();
        }else {
            // On failure the list is not reloaded and keeps its current rows.
            showShortToast(""+baseStringRes.getMsg());
        }
    }

    @Override
    public void cancelRefundFailed(String msg) { }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * The order comes straight from the adapter, not from datas; a null order sends nothing. The
     * request carries the order's id with the stored user id and token, and the reply arrives in
     * cancelRefundSuccess.
     */
    @Override
    public void onCancelRefund(View view, int position, Order order) {
        if (order != null){
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
            map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
            map.put("id", order.getId());

            getPresenter().cancelRefund(map, true, true);
        }
    }
}
