/*
 * Screen with the activity_withdraw layout that sets up its own header views: a back icon that
 * finishes the activity, a title, and a text button that opens WithdrawDetailActivity. Its
 * @BindView fields are filled by WithdrawActivity_ViewBinding from the matching ids in the layout.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.iv_headerEdit_back)
    ThumbnailView ivHeaderEditBack;
    @BindView(R.id.tv_headerEdit_title)
    TextView tvHeaderEditTitle;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvHeaderEditEdit;
    @BindView(R.id.tv_withdraw_title)
    TextView tvWithdrawTitle;
    @BindView(R.id.ll_withdraw_money)
    LinearLayout llWithdrawMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        // These headerEdit views are used directly; initView dereferences them, so they must
        // already be bound or this throws NullPointerException.
        ivHeaderEditBack.setImageResource(R.drawable.icon_back);
        ivHeaderEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            finish();
            }
        });
        tvHeaderEditTitle.setText("提现");
        tvHeaderEditEdit.setText("详情");
        tvHeaderEditEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Starts the detail screen without finishing this one, so leaving the detail screen
            // comes back here.
            startActivity(WithdrawDetailActivity.class);
            }
        });
    }

}
