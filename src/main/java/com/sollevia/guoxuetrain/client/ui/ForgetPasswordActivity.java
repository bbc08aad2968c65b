/*
 * Lets a user reset a forgotten password by phone. One button requests an SMS verification code,
 * and the other submits the phone, the code and the new password entered twice. onViewClicked
 * validates the fields and passes a parameter map to the ForgetContract presenter, which answers
 * through the refresh callbacks. Each button is disabled while its request is pending and is
 * re-enabled on the failure and non-200 paths. A 200 on the update closes the activity.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseRes;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.ForgetContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.ForgetPresenter;
import com.sollevia.guoxuetrain.client.widget.CountDownTimerButton;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseMVPActivity<ForgetContract.View, ForgetContract.Presenter> implements ForgetContract.View {


    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.count_down_timer_Button)
    CountDownTimerButton countDownTimerButton;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_repassword)
    EditText etRepassword;
    @BindView(R.id.btn_update)
    Button btnUpdate;

    private String phone;
    private String code;
    private String password;
    private String repassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("忘记密码");
    }

    /**
     * No work is done here; createPresenter below builds a ForgetPresenter around this activity.
     */
    @Override
    public void initPresenter() {

    }


    @Override
    public ForgetContract.Presenter createPresenter() {
        return new ForgetPresenter(this);
    }

    @Override
    public ForgetContract.View createView() {
        return this;
    }

    /**
     * Status 200 shows the server message and starts the countdown with the button kept disabled.
     * Any other status shows the message and re-enables the button so the user can ask again.
     */
    @Override
    public void refreshSendSmsSuccess(SendSms baseResponse) {
        if (baseResponse.getStatus()==200){
            showShortToast(baseResponse.getMsg()+"");
            countDownTimerButton.setEnabled(false);
            countDownTimerButton.startCountDown();
        }else {
            countDownTimerButton.setEnabled(true);
            showShortToast(baseResponse.getMsg()+"");
        }
    }

    /**
     * onViewClicked disabled the button before sending, so re-enabling it here lets the user
     * retry; no message is shown.
     */
    @Override
    public void refreshSendSmsFailed(String msg) {
        countDownTimerButton.setEnabled(true);
    }

    /**
     * The result is judged by getCode() rather than the getStatus() used for SMS responses. A code
     * of 200 shows the message and closes the screen; any other code re-enables the update button.
     */
    @Override
    public void refreshSuccess(BaseRes baseResponse) {
        if (baseResponse.getCode()==200){
            showShortToast(baseResponse.getMsg()+"");
            finish();
        }else {
            btnUpdate.setEnabled(true);
            showShortToast(baseResponse.getMsg()+"");
        }
    }

    /**
     * Re-enables the update button that onViewClicked disabled before sending.
     */
    @Override
    public void refreshFailed(String msg) {
        btnUpdate.setEnabled(true);
    }

    /**
     * Gives the presenter the transformer from bindToLifecycle, so its streams follow this
     * activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @OnClick({R.id.btn_update, R.id.count_down_timer_Button})
    public void onViewClicked(View view) {
        // A new map is built for each click, so entries from one request never carry into another.
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_update:
                phone = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                repassword = etRepassword.getText().toString().trim();
                // Checks run in order, and the first empty field shows its toast and breaks out of
                // the switch, so nothing is sent and the button stays enabled.
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入验证码");
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    showShortToast("请输入密码");
                    break;
                }
                if (TextUtils.isEmpty(repassword)) {
                    showShortToast("请输入密码");
                    break;
                }
                // The comparison happens after trimming, so "abc " and "abc" count as equal and
                // "abc" is what gets sent.
                if (!password.equals(repassword)) {
                    showShortToast("两次输入的密码不一致");
                    break;
                }
                // The keys sent to forgetPassword are phone, verify, password and re_password.
                map.put("phone", phone);
                map.put("verify", code);
                map.put("password", password);
                map.put("re_password", repassword);
                // Disabled before the call to block repeat submissions; refreshSuccess on a
                // non-200 code or refreshFailed enables it again.
                btnUpdate.setEnabled(false);
                getPresenter().forgetPassword(map,true,false);
                break;
            case R.id.count_down_timer_Button:
                // Only the phone number is needed to request a code.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                    break;
                }
                map.put("phone", phone);
                // Stays disabled until refreshSendSmsSuccess starts the countdown, or until a
                // non-200 status or a failure enables it again.
                countDownTimerButton.setEnabled(false);
                getPresenter().sendSms(map,false,false);
                break;
        }
    }
}
