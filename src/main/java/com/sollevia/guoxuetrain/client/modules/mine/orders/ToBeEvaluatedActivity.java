/*
 * Lists the user's orders that are waiting for an evaluation in a vertical list, and shows an
 * empty-state text when the adapter holds no items. initView sets up the header, the RecyclerView
 * and its adapter, then subscribes twice to the event bus so that an ORDER_EVALUATE or a
 * BUSINESS_COMPLAINT event reloads the list. A reload goes through initPresenter, which builds the
 * request map and calls orders on the presenter. The result comes back through refreshSuccess,
 * which refills the shared datas list and hands it to the adapter; the other view callbacks do
 * nothing on this screen.
 */
package com.sollevia.guoxuetrain.client.modules.mine.orders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.ToBeEvaluatedAdapter;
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
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToBeEvaluatedActivity extends BaseMVPActivity<OrdersContract.View, OrdersContract.Presenter> implements OrdersContract.View {

    @BindView(R.id.to_be_evaluated_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created in initView; refreshSuccess uses it, so a response must not arrive before initView
     * has run.
     */
    private ToBeEvaluatedAdapter adapter;

    /**
     * Local buffer that is cleared and refilled on each successful response; the same instance is
     * passed to the adapter each time.
     */
    private List<Order> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_be_evaluated;
    }

    @Override
    protected void initView() {
        // The left header icon closes this screen.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("待评价");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached before any data arrives, so the list starts empty until the
        // first response.
        adapter = new ToBeEvaluatedAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        //订单评论
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Only ActionEvent objects whose value is ORDER_EVALUATE trigger a reload; any
                // other bus object is ignored. The stream gets a transformer bound to DESTROY, so
                // the subscription ends with the activity.
                if (o instanceof ActionEvent) {
                    ActionEvent actionEvent = (ActionEvent) o;
                    if (actionEvent.getValue().equals("ORDER_EVALUATE")) {
                        initPresenter();
                    }
                }
            }
        });

        //订单投诉
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (event instanceof ActionEvent) {
                    ActionEvent action = (ActionEvent) event;
                    // A second subscription with the same lifetime reloads the list when a
                    // BUSINESS_COMPLAINT event arrives.
                    if (action.getValue().equals("BUSINESS_COMPLAINT")) {
                        initPresenter();
                    }
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // uid and token come from shared preferences and fall back to an empty string when unset;
        // status 2 is the filter value this screen sends with every reload.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("status", 2);
        getPresenter().orders(map, true, true);
    }

    @Override
    public OrdersContract.Presenter createPresenter() {
        // The presenter is given this activity so it can deliver results through the view
        // callbacks below.
        return new OrdersPresenter(this);
    }

    @Override
    public OrdersContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseListStringResp<Order> baseResponse) {
        // The code is compared as the string "200"; any other code shows the message as a toast,
        // and the + "" makes a null message print as "null" rather than throw.
        if (baseResponse.getCode().equals("200")) {
            List<Order> orders = baseResponse.getList();
            // A null list leaves the current data in place, but the empty-view check below still
            // runs.
            if (orders != null) {
                datas.clear();
                datas.addAll(orders);
                adapter.addDatas(datas);
            }
            // The empty text follows the adapter's item count: visible at zero, hidden otherwise.
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            showShortToast(baseResponse.getMsg() + "");
        }
    }

    /**
     * A failed request changes nothing on screen, neither a toast nor the empty view.
     */
    @Override
    public void refreshFailed(String msg) {

    }

    /**
     * The refund, confirm and cancel-refund callbacks are part of the contract but do nothing
     * here.
     */
    @Override
    public void refundSuccess(BaseStringRes baseResponse) {

    }

    @Override
    public void refundFailed(String msg) {

    }

    @Override
    public void confirmSuccess(BaseStringRes baseStringRes) {

    }

    @Override
    public void confirmFailed(String msg) {

    }

    @Override
    public void cancelRefundSuccess(BaseStringRes baseStringRes) {

    }

    @Override
    public void cancelRefundFailed(String msg) {

    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }


}
