/*
 * Screen opened from WithdrawActivity's header text button; it shows the activity_withdraw_detail
 * layout with a fixed header title and a left back icon whose click calls finish().
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

public class WithdrawDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("提现");
    }
}
