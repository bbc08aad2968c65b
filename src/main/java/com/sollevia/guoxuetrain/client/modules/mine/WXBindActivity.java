/*
 * Screen that shows the activity_wxbind layout with a fixed header title and a left back icon
 * whose click calls finish(); setHeaderImage and setHeaderTitle come from BaseActivity.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

public class WXBindActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxbind;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("绑定微信账号");
    }
}
