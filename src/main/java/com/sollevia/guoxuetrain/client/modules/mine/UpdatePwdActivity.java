/*
 * Lets a signed-in user change their login password after confirming an SMS code. The code button
 * reads the phone field, disables itself and asks the presenter to send a code. sendSmsSuccess
 * starts the countdown only on status 200; any other status, or sendSmsFailed, re-enables the
 * button. The update button checks the form, then sends uid and token from shared preferences with
 * the phone, code, old and new password. On code "200" other activities are finished, stored
 * preferences are cleared and LoginActivity is opened so the user signs in again.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.AppManager;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.UpPwdContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.UpPwdPresenter;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.sollevia.guoxuetrain.client.utils.CheckUtils;
import com.sollevia.guoxuetrain.client.widget.CountDownTimerButton;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 修改登录密码
 */
public class UpdatePwdActivity extends BaseMVPActivity<UpPwdContract.View, UpPwdContract.Presenter> implements UpPwdContract.View {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.count_down_timer_Button)
    CountDownTimerButton countDownTimerButton;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.btn_update_pwd)
    Button btnUpdatePwd;
    /**
     * Filled from the form on each click, so a request always carries what is typed at that
     * moment.
     */
    private String phone,code, oldpassword,newpassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("修改登录密码");
    }

    @OnClick({R.id.count_down_timer_Button, R.id.btn_update_pwd})
    public void OnViewClick(View view){
        // A new map per click; the SMS branch puts only "phone", the update branch six keys.
        HashMap<String, Object> map = new HashMap<String, Object>();
        switch (view.getId()){
            case R.id.count_down_timer_Button:
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号码");
                    return;
                }
                map.put("phone", phone);
                // Disabled before the request so a second tap cannot send another SMS while one is
                // pending; sendSmsSuccess or sendSmsFailed decide when it comes back.
                countDownTimerButton.setEnabled(false);
                getPresenter().sendSms(map, false, false);
                break;
            case R.id.btn_update_pwd:
                phone = etPhone.getText().toString();
                code = etCode.getText().toString();
                oldpassword = etOldPassword.getText().toString();
                newpassword = etNewPassword.getText().toString();
                // Checks run in order and only the first failing one is shown, e.g. new password
                // "abc12" passes the empty check but stops at the length check (5 < 6).
                if (TextUtils.isEmpty(phone)){
                    showShortToast("请输入手机号");
                }else if (TextUtils.isEmpty(code)){
                    showShortToast("请输入验证码");
                }else if (TextUtils.isEmpty(newpassword)){
                    showShortToast("请输入新密码");
                }else if (newpassword.length() < 6){
                    showShortToast("密码不能小于6位");
                }else if (!CheckUtils.isLetterDigit(newpassword)){
                    showShortToast("密码至少包含字母和数字");
                }else {
                    map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                    map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                    map.put("phone", phone);
                    map.put("code", code);
                    // The server key "pwd" carries the old password and "password" the new one.
                    map.put("pwd", oldpassword);
                    map.put("password", newpassword);
                    // Stays disabled until refreshSuccess or refreshFailed answers.
                    btnUpdatePwd.setEnabled(false);
                    getPresenter().upPassword(map, true, true);
                }
                break;
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public UpPwdContract.Presenter createPresenter() {
        return new UpPwdPresenter(this);
    }

    @Override
    public UpPwdContract.View createView() {
        return this;
    }

    @Override
    public void sendSmsSuccess(SendSms sendSms) {
        // Only status 200 counts as sent; the button stays disabled while the countdown runs.
        if (sendSms.getStatus() == 200) {
            showShortToast(sendSms.getMsg() + "");
            countDownTimerButton.setEnabled(false);
            countDownTimerButton.startCountDown();
        } else {
            countDownTimerButton.setEnabled(true);
            showShortToast(sendSms.getMsg() + "");
        }
    }

    @Override
    public void sendSmsFailed(String msg) {
        countDownTimerButton.setEnabled(true);
    }

    @Override
    public void refreshSuccess(BaseStringRes baseResponse) {
        // The code is compared as the string "200", so getCode() must not be null here.
        if (baseResponse.getCode().equals("200")){
            btnUpdatePwd.setEnabled(false);
            showShortToast(baseResponse.getMsg() + "");
            // Other screens are closed and the stored userId and token cleared before
            // LoginActivity starts, so the new login screen does not sit on top of the old
            // session.
            AppManager.getAppManager().finishAllActivity();
            BaseApplication.getSharedPreferences().clear();
            finish();
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("from", "Login");
            startActivity(intent);
        }else {
            btnUpdatePwd.setEnabled(true);
            showShortToast(baseResponse.getMsg() + "");
        }
    }

    @Override
    public void refreshFailed(String msg) {
        // Failure only re-enables the button; no message is shown.
        btnUpdatePwd.setEnabled(true);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its requests to this activity's lifecycle.
        return this.bindToLifecycle();
    }

}
