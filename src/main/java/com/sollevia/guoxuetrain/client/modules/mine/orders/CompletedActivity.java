/*
 * Shows the user's orders fetched with status 3, and reloads them whenever a BUSINESS_COMPLAINT
 * event arrives on RxBus. initView sets up the list and adapter and subscribes to the bus until
 * the activity is destroyed. initPresenter builds the list request, and OrdersPresenter answers
 * through refreshSuccess, which refills the shared datas list and toggles the empty-state text.
 * Every other OrdersContract callback is empty, because this screen sends only the list request.
 */
package com.sollevia.guoxuetrain.client.modules.mine.orders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.CompletedAdapter;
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

/**
 * @describe：完成订单
 * @使用地方：com.sollevia.guoxuetrain.client.modules.mine.orders
 */
public class CompletedActivity extends BaseMVPActivity<OrdersContract.View, OrdersContract.Presenter> implements OrdersContract.View {

    @BindView(R.id.completed_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Holds the last list received; each successful load clears and refills it, and the same list
     * instance is passed to the adapter every time.
     */
    private List<Order> datas = new ArrayList<>();
    private CompletedAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_completed;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("完成订单");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CompletedAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        //接收到投诉事件 刷新页面
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof ActionEvent){
                    ActionEvent actionEvent = (ActionEvent) o;
                    if (actionEvent.getValue().equals("BUSINESS_COMPLAINT")){
                        // initPresenter doubles as the refresh routine, so the reload sends
                        // exactly the request used on open.
                        initPresenter();
                    }
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // The request carries the stored user id and token plus status 3; the reply arrives in
        // refreshSuccess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("status", 3);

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
            // A null list leaves the earlier rows in place, but the empty-text check below still
            // runs against what the adapter already holds.
            if (orders != null){
                datas.clear();
                datas.addAll(orders);
                adapter.addDatas(datas);
            }
            // Visibility follows the adapter's count, not the response: an empty list gives a
            // count of 0 and shows tv_empty, while three orders give 3 and hide it.
            if (adapter.getItemCount() == 0){
                tvEmpty.setVisibility(View.VISIBLE);
            }else{
                tvEmpty.setVisibility(View.GONE);
            }
        }else {
            // On any code other than "200" only the message is shown; the rows and the empty text
            // keep their previous state.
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
    public void cancelRefundSuccess(BaseStringRes baseStringRes) { }

    @Override
    public void cancelRefundFailed(String msg) { }

    /**
     * Hands the presenter the RxLifecycle transformer for this activity, so list requests end with
     * the matching lifecycle event.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }
}
