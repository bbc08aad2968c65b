/*
 * Lists the user's successful payments. initView puts a PaymentSuccessAdapter over the datas list
 * in a vertical RecyclerView, and initPresenter requests the records with the stored user id and
 * token. A "200" reply refills datas and notifies the adapter. The empty-state text is then shown
 * or hidden from the adapter's item count. Any other code shows the server message as a toast.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.PaymentSuccessAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.mine.PaySuccess;
import com.sollevia.guoxuetrain.client.bean.mine.PaySuccessResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.PaySuccessContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.PaySuccessPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支付成功
 */
public class PaymentSuccessActivity extends BaseMVPActivity<PaySuccessContract.View, PaySuccessContract.Presenter> implements PaySuccessContract.View {
    @BindView(R.id.payment_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private PaymentSuccessAdapter adapter;
    /**
     * Given to the adapter's constructor; refreshSuccess refills this same list in place and never
     * replaces it.
     */
    private List<PaySuccess> datas = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_success;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("支付成功");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PaymentSuccessAdapter(mContext, datas);
        adapter.addDatas(datas);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // The flags go to PaySuccessPresenter unchanged.
        getPresenter().pays(map,true,true);
    }


    @Override
    public PaySuccessContract.Presenter createPresenter() {
        return new PaySuccessPresenter(this);
    }


    @Override
    public PaySuccessContract.View createView() {
        return this;
    }


    @Override
    public void refreshSuccess(PaySuccessResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            // Emptying first makes each success reply replace the earlier rows instead of
            // appending to them.
            datas.clear();
            List<PaySuccess> paySuccesses = baseResponse.getData();
            if (paySuccesses != null) {
                datas.addAll(paySuccesses);
                adapter.notifyDataSetChanged();
            }
            // Checked against the adapter's count after the refill: a reply with an empty list
            // gives 0 and shows tvEmpty, while three records hide it.
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }else {
            // Prefixing with an empty string shows "null" when the message is missing.
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

}
