/*
 * Shows the Alipay binding layout under a fixed 绑定支付宝 title, with a back arrow in the left header
 * that finishes the activity; it reads no extras, sends no request and keeps no state.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

/**
 * 绑定支付宝
 */
public class AlipayBindActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_bind;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("绑定支付宝");
    }
}
