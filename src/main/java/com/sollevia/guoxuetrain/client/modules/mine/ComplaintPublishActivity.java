/*
 * A form for writing a complaint, either against the business behind an order or against the
 * platform, selected by the "from" extra. initView reads that extra and, for Business, the
 * serialized Order whose id and sid go into the request. The confirm button checks the content and
 * phone fields, builds a map with the user's uid and token, and calls one of two presenter
 * methods. Responses arrive in refreshSuccess or platformComplaintSuccess, and both close the
 * screen on code "200".
 */
package com.sollevia.guoxuetrain.client.modules.mine;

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
import com.sollevia.guoxuetrain.client.bean.mine.Order;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.ComplaintContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.ComplaintPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 投诉发布
 */
public class ComplaintPublishActivity extends BaseMVPActivity<ComplaintContract.View, ComplaintContract.Presenter> implements ComplaintContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.tv_complaint_type)
    TextView tvComplaintType;
    @BindView(R.id.et_complaint_content)
    EditText etComplaintContent;
    @BindView(R.id.et_complaint_phone)
    EditText etComplaintPhone;
    @BindView(R.id.btn_complaint_confirm)
    Button btnComplaintConfirm;

    private String from;
    private String content;
    private String phone;
    private Order order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_publish;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The Order is read only for Business. getSerializableExtra returns null when the extra is
        // absent, and the submit handler checks for that null before using the order.
        from = getIntent().getStringExtra("from");
        if (from.equals("Business")) {
            order = (Order) getIntent().getSerializableExtra("Order");
            setHeaderTitle("商家投诉");
        } else {
            setHeaderTitle("平台投诉");
        }
    }

    @OnClick(R.id.btn_complaint_confirm)
    public void Onclick() {
        content = etComplaintContent.getText().toString();
        phone = etComplaintPhone.getText().toString();
        // Checks run in this order: empty content, empty phone, then phone length. A 10-character
        // phone such as 1380013800 gets the format toast, while anything of 11 or more characters
        // passes, because only a minimum length is checked and the characters are not checked for
        // being digits.
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入投诉内容");
        } else if (TextUtils.isEmpty(phone)) {
            showShortToast("请输入手机号");
        } else if (phone.length() < 11) {
            showShortToast("请输入正确的手机号");
        } else {
            // The map is built before the branch, so the Business path without an order also
            // builds it but sends nothing.
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
            map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
            map.put("content", content);
            map.put("phone", phone);
            // A business complaint carries the order's id and sid. If from is Business but no
            // Order arrived (the complaint entry passes none), no request is sent and a toast
            // points to the order's own 投诉 button. If from is neither value, nothing is sent.
            if (from.equals("Business") && order != null) {
                map.put("id", order.getId());
                map.put("sid", order.getSid());
                getPresenter().complaint(map, true, true);
            } else if (from.equals("Business")) {
                showShortToast("请在订单中投诉商家");
            } else if (from.equals("Platform")) {
                getPresenter().platformComplaint(map, true, true);
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public ComplaintContract.Presenter createPresenter() {
        return new ComplaintPresenter(this);
    }

    @Override
    public ComplaintContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseStringRes baseResponse) {
        // On code "200" this posts BUSINESS_COMPLAINT through RxBus before finishing, so
        // subscribers can react. Other codes only show the server message and keep the typed text
        // for a retry.
        if (baseResponse.getCode().equals("200")) {
            showShortToast("" + baseResponse.getMsg());
            RxBus.getDefault().post(new ActionEvent("BUSINESS_COMPLAINT"));
            finish();
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public void platformComplaintSuccess(BaseStringRes baseStringRes) {
        // Unlike refreshSuccess, a successful platform complaint posts no RxBus event; it only
        // shows the message and closes.
        if (baseStringRes.getCode().equals("200")) {
            showShortToast("" + baseStringRes.getMsg());
            finish();
        } else {
            showShortToast("" + baseStringRes.getMsg());
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }
}
