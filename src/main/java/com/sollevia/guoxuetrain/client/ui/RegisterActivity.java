/*
 * Collects a phone number, an SMS code, a password typed twice and an optional invite code, checks
 * them locally and hands them as a key-value map to the presenter built in createPresenter, which
 * answers through the view callbacks below. Two requests start from this screen: sending the SMS
 * code and registering. Each one disables its own button before the request, and the matching
 * callback then starts the countdown, closes the screen or re-enables the button so the user can
 * retry.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseRes;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.RegisterContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.RegisterPresenter;
import com.sollevia.guoxuetrain.client.utils.CheckUtils;
import com.sollevia.guoxuetrain.client.widget.CountDownTimerButton;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * @desc 注册界面
 */
public class RegisterActivity extends BaseMVPActivity<RegisterContract.View, RegisterContract.Presenter> implements RegisterContract.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_re_password)
    EditText etRePassword;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    @BindView(R.id.count_down_timer_Button)
    CountDownTimerButton countDownTimerButton;
    /**
     * Trimmed copies of the inputs, read from the text fields only when a button is clicked; phone
     * is read by both buttons, the others only by register.
     */
    private String phone;
    private String code;
    private String password;
    private String repassword;
    private String inviteCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // 返回
        setHeaderImage(Constants.Position.LEFT,R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("注册");
    }

    @OnClick({R.id.btn_regist, R.id.count_down_timer_Button})
    public void OnViewClick(View view) {
        // A new map on every click, so keys from an earlier request never carry over into the next
        // one.
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.count_down_timer_Button:
                phone = etPhone.getText().toString().trim();
                // An empty phone shows a prompt and returns with the button still enabled;
                // otherwise the button stays disabled until sendSmsSuccess or sendSmsFailed
                // decides whether to turn it back on.
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                    return;
                }
                map.put("phone", phone);
                countDownTimerButton.setEnabled(false);
                getPresenter().sendSms(map, false, false);
                break;
            case R.id.btn_regist:
                phone = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                repassword = etRePassword.getText().toString().trim();
                inviteCode = etInviteCode.getText().toString().trim();
                // Checks run in order, and the first failure shows its prompt and returns before
                // any request, so the register button stays enabled. Length is counted after
                // trimming: "  ab12c " counts as 5 characters and is rejected, while "abc123"
                // passes the length check and must still pass CheckUtils.isLetterDigit.
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号码");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入验证码");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    showShortToast("请输入密码");
                    return;
                } else if(password.length()<6) {
                    showShortToast("密码不能小于6位");
                    return;
                } else if(!CheckUtils.isLetterDigit(password)){
                    showShortToast("密码至少包含字母和数字");
                    return;
                } else if (TextUtils.isEmpty(repassword)) {
                    showShortToast("请确认密码");
                    return;
                } else if (!password.equals(repassword)) {
                    showShortToast("两次输入的密码不一致");
                    return ;
                }
                map.put("phone", phone);
                map.put("username", "123456");
                map.put("password", password);
                map.put("verify", code);
                map.put("re_password", repassword);
                // A blank invite code leaves the key out of the map entirely rather than sending
                // an empty string.
                if (!TextUtils.isEmpty(inviteCode)) {
                    map.put("invite_code", inviteCode);
                }
                // Blocks repeat submissions while the request runs; only a non-200 reply in
                // refreshSuccess or a call to refreshFailed enables it again.
                btnRegist.setEnabled(false);
                getPresenter().register(map, true, false);
                break;
        }
    }

    @Override
    public RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public RegisterContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void sendSmsSuccess(SendSms baseResponse) {
        // SMS replies are judged by getStatus. A 200 keeps the button disabled and starts its
        // countdown, and any other status re-enables it right away. Appending "" turns a null
        // message into the text "null".
        if (baseResponse.getStatus() == 200) {
            showShortToast(baseResponse.getMsg() + "");
            countDownTimerButton.setEnabled(false);
            countDownTimerButton.startCountDown();
        }else {
            countDownTimerButton.setEnabled(true);
            showShortToast(baseResponse.getMsg() + "");
        }
    }

    @Override
    public void sendSmsFailed(String msg) {
        countDownTimerButton.setEnabled(true);
    }

    @Override
    public void refreshSuccess(BaseRes baseResponse) {
        // Unlike the SMS reply, this checks getCode. A 200 shows the message and closes the
        // screen, and anything else re-enables the register button.
        if (baseResponse.getCode() == 200) {
            showShortToast(baseResponse.getMsg() + "");
            finish();
        }else {
            btnRegist.setEnabled(true);
            showShortToast(baseResponse.getMsg() + "");
        }
    }

    @Override
    public void refreshFailed(String msg) {
        btnRegist.setEnabled(true);
    }

}
