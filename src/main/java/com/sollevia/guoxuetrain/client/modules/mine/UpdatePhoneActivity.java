/*
 * Changes the user's phone number in two steps through UpPhonePresenter. Tapping the countdown
 * button validates the new number and requests an SMS code. Tapping the update button validates
 * the number and the code and sends them with the stored uid and token. Each button is disabled
 * while its request is pending and enabled again on a failure or a non-success reply. A confirmed
 * SMS starts the countdown, and a confirmed update posts an UPDATE_PHONE event and closes the
 * screen.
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
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.UpPhoneContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.UpPhonePresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.utils.CheckUtils;
import com.sollevia.guoxuetrain.client.widget.CountDownTimerButton;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class UpdatePhoneActivity extends BaseMVPActivity<UpPhoneContract.View, UpPhoneContract.Presenter>
        implements UpPhoneContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.count_down_timer_Button)
    CountDownTimerButton countDownTimerButton;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_update_phone)
    Button btnUpdatePhone;

    /**
     * Current number taken from the intent; it is only displayed and never sent.
     */
    private String phone;
    private String newPhone;
    private String code;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_update_phone;
    }

    @Override
    protected void initView() {

        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("修改手机号码");

        // Read from the extra named P_H_O_N_E and used only for the label below.
        phone = getIntent().getStringExtra("P_H_O_N_E");
        tvCurrentPhone.setText("当前手机号码：" + phone);
    }

    @OnClick({R.id.btn_update_phone, R.id.count_down_timer_Button})
    public void onViewClicked(View view) {
        // One map serves both cases; each case fills only the keys its request needs.
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.count_down_timer_Button:
                // trim removes surrounding spaces before the checks, so " 13800000000 " is checked
                // as 11 characters.
                newPhone = etNewPhone.getText().toString().trim();
                if (TextUtils.isEmpty(newPhone)) {
                    showShortToast("请输入手机号码");
                    return;
                }
                // The length check runs before isMobile, so a 10-character entry gets the length
                // message rather than the format one.
                if (newPhone.length() < 11) {
                    showShortToast("手机号码不能小于11位");
                    return;
                }
                if (!CheckUtils.isMobile(newPhone)) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                // The SMS request sends only the phone number, without uid or token.
                map.put("phone", newPhone);
                // Disabled before the request so repeated taps cannot send more SMS requests;
                // sendSmsSuccess or sendSmsFailed decides its next state.
                countDownTimerButton.setEnabled(false);
                getPresenter().sendSms(map, false, false);
                break;
            case R.id.btn_update_phone:
                // Both fields are reread when the button is tapped, so the number sent is whatever
                // the field holds now, not necessarily the one the code was requested for.
                code = etCode.getText().toString().trim();
                newPhone = etNewPhone.getText().toString().trim();
                if (TextUtils.isEmpty(newPhone)) {
                    showShortToast("请输入手机号码");
                    return;
                }
                if (newPhone.length() < 11) {
                    showShortToast("手机号码不能小于11位");
                    return;
                }
                if (!CheckUtils.isMobile(newPhone)) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                // The code is only checked for being non-empty; its format is not validated here.
                if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入验证码");
                    return;
                }
                map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                map.put("code", code);
                map.put("phone", newPhone);
                // Stays disabled until refreshSuccess with a non-200 code or refreshFailed enables
                // it again; on success the screen closes instead.
                btnUpdatePhone.setEnabled(false);
                getPresenter().upMobile(map, true, true);
                break;
        }
    }

    /**
     * Nothing is loaded when the screen opens; both requests start from onViewClicked.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public UpPhoneContract.Presenter createPresenter() {

        return new UpPhonePresenter(this);
    }

    @Override
    public UpPhoneContract.View createView() {

        return this;
    }

    @Override
    public void sendSmsSuccess(SendSms sendSms) {

        // The SMS reply's status is an int compared with 200, unlike the string code of the update
        // reply.
        if (sendSms.getStatus() == 200) {
            showShortToast("" + sendSms.getMsg());
            countDownTimerButton.setEnabled(false);
            // The button stays disabled while counting down; this activity enables it again only
            // on a failed SMS request.
            countDownTimerButton.startCountDown();

        } else {
            countDownTimerButton.setEnabled(true);
            showShortToast("" + sendSms.getMsg());
        }
    }

    @Override
    public void sendSmsFailed(String s) {

        // A failed SMS request shows no toast here; only the button is restored, so the user can
        // retry.
        countDownTimerButton.setEnabled(true);
    }

    @Override
    public void refreshSuccess(BaseStringRes baseResponse) {

        if (baseResponse.getCode().equals("200")) {
            showShortToast("" + baseResponse.getMsg());
            // The event action is the literal string "UPDATE_PHONE", not a constant from
            // RxConstants.
            RxBus.getDefault().post(new ActionEvent("UPDATE_PHONE"));
            finish();
        } else {
            btnUpdatePhone.setEnabled(true);
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {
        // Lets the user retry the update after a failed request.
        btnUpdatePhone.setEnabled(true);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {

        return this.bindToLifecycle();
    }
}
