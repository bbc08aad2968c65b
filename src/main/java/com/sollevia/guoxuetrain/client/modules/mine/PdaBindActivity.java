/*
 * Shows a fixed bank-card binding screen from its layout, with a back arrow that closes it; it
 * makes no requests and sets nothing else up in code.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

public class PdaBindActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pda_bind;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is set here, while the rest of the screen comes only from activity_pda_bind.
        setHeaderTitle("绑定银行卡");
    }
}
