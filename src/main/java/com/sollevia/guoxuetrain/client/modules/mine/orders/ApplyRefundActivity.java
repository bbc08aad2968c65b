/*
 * Collects a contact phone and a refund reason for one order and submits them as a refund request.
 * initView reads the order id from the launching intent. refund() checks both inputs, builds the
 * request map with the stored user id and token, and hands it to RefundPresenter, which answers
 * through refundSuccess. On a "200" code the screen posts APPLY_REFUND_SUCCESS on RxBus, returns
 * RESULT_OK to its caller and closes; any other code only shows the server message and leaves the
 * form open for another try.
 */
package com.sollevia.guoxuetrain.client.modules.mine.orders;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.RefundContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.RefundPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * @describe：申请退款
 * @使用地方：com.sollevia.guoxuetrain.client.modules.mine.orders
 */
public class ApplyRefundActivity extends BaseMVPActivity<RefundContract.View, RefundContract.Presenter> implements RefundContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.et_refund_title)
    EditText etRefundTitle;
    @BindView(R.id.et_refund_phone)
    EditText etRefundPhone;
    @BindView(R.id.tv_refund_content)
    TextView tvRefundContent;
    @BindView(R.id.et_refund_des)
    EditText etRefundDes;
    @BindView(R.id.btn_apply_refund)
    Button btnApplyRefund;

    private int orderId;
    private String phone;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("申请退款");

        // When the caller puts no ORDER_ID extra, orderId is 0, and that value is sent unchanged
        // as the request's id.
        orderId = getIntent().getIntExtra("ORDER_ID", 0);
    }

    /**
     * Nothing is loaded when the screen opens; the only request is sent from refund().
     */
    @Override
    public void initPresenter() {
    }



    @Override
    public RefundContract.Presenter createPresenter() {
        return new RefundPresenter(this);
    }

    @Override
    public RefundContract.View createView() {
        return this;
    }

    @Override
    public void refundSuccess(BaseStringRes baseResponse) {
        // Only the exact string "200" counts as success; every other code takes the else branch,
        // which keeps the form open.
        if (baseResponse.getCode().equals("200")){
            showShortToast(""+baseResponse.getMsg());
            RxBus.getDefault().post(new ActionEvent("APPLY_REFUND_SUCCESS"));
            // setResult comes before finish so the caller receives RESULT_OK;
            // ToBeCompletedActivity reloads its list on that result.
            setResult(RESULT_OK);
            finish();
        }else {
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void refundFailed(String msg) { }

    /**
     * Bound to the submit button by the binding class. Phone is checked before reason, so with
     * both empty only the phone prompt appears. TextUtils.isEmpty accepts any non-zero-length
     * text, so whitespace-only input passes, and both values are sent as typed with no trimming.
     */
    @OnClick(R.id.btn_apply_refund)
    public void refund() {
        phone = etRefundPhone.getText().toString();
        content = etRefundDes.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showShortToast("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(content)){
            showShortToast("请输入退款理由");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("id", orderId);
        map.put("phone", phone);
        map.put("content", content);
        // The reply arrives in refundSuccess; refundFailed does nothing, so a failed call leaves
        // the form as it is.
        getPresenter().refund(map, true, true);
    }

    /**
     * Gives the presenter RxLifecycle's bindToLifecycle transformer, so its request streams end at
     * the lifecycle event that matches the one they started in.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }
}
