/*
 * Shows the payment-confirmed screen. The header back icon and the finish button both call
 * paySuccess, so either one ends on the pending-orders page instead of returning to checkout.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.AppManager;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivity;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;

public class PaymentSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_pay_success)
    TextView tvPaySuccess;
    @BindView(R.id.btn_pay_finish)
    Button btnPayFinish;

    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_success2;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySuccess();
            }
        });
        setHeaderTitle("支付成功");

        btnPayFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySuccess();
            }
        });
    }

    /**
     * 支付成功，关闭支付页并跳转到待完成订单页
     */
    private void paySuccess() {
        // Posts a "WXPAY_SUCCESS" event on RxBus, closes a PaymentActivity still tracked by
        // AppManager, then opens ToBeCompletedActivity and finishes itself.
        RxBus.getDefault().post(new ActionEvent("WXPAY_SUCCESS"));
        AppManager.getAppManager().finishActivity(PaymentActivity.class);
        Intent intent = new Intent(mContext, ToBeCompletedActivity.class);  //去完成页
        startActivity(intent);
        finish();
    }

}
