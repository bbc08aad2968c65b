/*
 * Lists two complaint targets, business and platform, under a 投诉 header with a back arrow. Either
 * row opens ComplaintPublishActivity, and the "from" extra tells that screen which kind of
 * complaint it is.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class ComplaintActivity extends BaseActivity {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.rl_business_complaint)
    RelativeLayout rlBusinessComplaint;
    @BindView(R.id.rl_platform_complaint)
    RelativeLayout rlPlatformComplaint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("投诉");
    }

    @OnClick({R.id.rl_business_complaint, R.id.rl_platform_complaint})
    public void onViewClicked(View view) {
        // Neither branch adds an Order extra. A Business complaint started here therefore reaches
        // ComplaintPublishActivity without order details, and that screen shows a toast instead of
        // sending. Only the Platform path submits from this entry, and any other view id falls
        // through the switch with no effect.
        switch (view.getId()) {
            case R.id.rl_business_complaint:
                Intent businessIntent = new Intent(mContext, ComplaintPublishActivity.class);
                businessIntent.putExtra("from", "Business");
                startActivity(businessIntent);
                break;
            case R.id.rl_platform_complaint:
                Intent platformIntent = new Intent(mContext, ComplaintPublishActivity.class);
                platformIntent.putExtra("from", "Platform");
                startActivity(platformIntent);
                break;
        }
    }
}
