/*
 * Shows the membership detail layout under a header titled 会员详情, whose left back icon finishes the
 * activity; the member center's header action opens it.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

public class MemberCenterDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center_detail;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("会员详情");
    }
}
