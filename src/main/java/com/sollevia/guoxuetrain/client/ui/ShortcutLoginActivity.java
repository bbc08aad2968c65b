/*
 * Logs a user in with a phone number and an SMS code. The inputs are checked for emptiness, packed
 * into a map and passed to the presenter, whose replies arrive in the refresh callbacks. A
 * successful login reply does not close the screen by itself: it opens a RongIM connection with
 * the token from the reply. Only when that connection succeeds are the session values written to
 * the application's shared preferences and MainActivity started. From the click onward, the login
 * button stays disabled until either the login or the connection fails.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.ShortcutContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.ShortcutPresenter;
import com.sollevia.guoxuetrain.client.widget.CountDownTimerButton;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;

/**
 * @desc 快捷登录
 */
public class ShortcutLoginActivity extends BaseMVPActivity<ShortcutContract.View, ShortcutContract.Presenter> implements ShortcutContract.View {

    private static final String TAG = ShortcutLoginActivity.class.getSimpleName();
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
    @BindView(R.id.btn_shortcut_login)
    Button btnShortcutLogin;
    @BindView(R.id.count_down_timer_Button)
    CountDownTimerButton countDownTimerButton;
    /**
     * Trimmed input values, read from the text fields on a button click; phone is read again by
     * the SMS button as well as the login button.
     */
    private String phone;
    private String code;
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shortcut_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT,R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("快捷登录");
        // Read once during view setup; getStringExtra gives null when the launching intent has no
        // "from" extra.
        from = getIntent().getStringExtra("from");
    }

    @OnClick({R.id.btn_shortcut_login, R.id.count_down_timer_Button})
    public void onViewClicked(View view) {
        // A new map on every click, so keys from the other button's request never carry over.
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_shortcut_login:
                phone = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入验证码");
                    return;
                }
                map.put("phone", phone);
                map.put("verify", code);
                map.put("type", "phone");
                // Stays disabled through the login request and, on success, through the RongIM
                // connection as well.
                btnShortcutLogin.setEnabled(false);
                getPresenter().login(map,true,false);
                break;
            case R.id.count_down_timer_Button:
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                    return;
                }
                map.put("phone", phone);
                // Disabled until refreshSendSmsSuccess or refreshSendSmsFailed decides whether to
                // turn it back on.
                countDownTimerButton.setEnabled(false);
                getPresenter().sendSms(map,false,false);
                break;
        }
    }
    @Override
    public ShortcutContract.Presenter createPresenter() {
        return new ShortcutPresenter(this);
    }

    @Override
    public ShortcutContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void refreshSendSmsSuccess(SendSms baseResponse) {
        // A status of 200 keeps the button disabled and starts the countdown. Any other status
        // re-enables it and shows the server's message, where appending "" turns a null message
        // into "null".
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
    public void refreshSendSmsFailed(String msg) {
        countDownTimerButton.setEnabled(true);
    }

    @Override
    public void refreshLoginSuccess(Login baseResponse) {
        // On code 200 the button is kept disabled and control passes to connectRongIM, which
        // decides whether the screen closes. Any other code re-enables the button and shows the
        // message.
        if (baseResponse.getCode() == 200) {
            btnShortcutLogin.setEnabled(false);
            connectRongIM(baseResponse);
        }else {
            btnShortcutLogin.setEnabled(true);
            showShortToast(baseResponse.getMsg() + "");
        }
    }

    /**
     * 连接融云服务器
     */
    private void connectRongIM(final Login loginBean) {
        // The dialog opened here is stopped in each of the three connect callbacks, so every
        // outcome dismisses it.
        startProgressDialog("登录中...");
        // The rongyun value from the login reply serves as the connection token, and the same
        // value is stored under RongIM_Token on success.
        RongIM.connect(loginBean.getRongyun(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i(TAG, "onTokenIncorrect");
                // Posts the UI work with runOnUiThread and re-enables the button so the user can
                // try the login again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast("连接服务器失败，请稍后重试");
                        stopProgressDialog();
                        btnShortcutLogin.setEnabled(true);
                    }
                });
            }

            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "onSuccess" + s);
                stopProgressDialog();
                // This screen writes isLogin and the other session values only after the chat
                // connection is up, so a login whose connection failed saves nothing.
                String uid = loginBean.getUid();
                // 存储信息
                BaseApplication.getSharedPreferences().putBoolean("isLogin",true);
                // mobile comes from the phone field as read on the most recent button click, not
                // from the login reply.
                BaseApplication.getSharedPreferences().putString("mobile",phone);
                BaseApplication.getSharedPreferences().putString("token",loginBean.getToken());
                BaseApplication.getSharedPreferences().putString("userId",uid);
                BaseApplication.getSharedPreferences().putString("RongIM_Token",loginBean.getRongyun());
                BaseApplication.getSharedPreferences().putString("username",loginBean.getUsername());
                // Starts the main screen and finishes this one, so pressing back does not return
                // to the login form.
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i(TAG, "onError：" + errorCode.getValue() + "msg:" + errorCode.getMessage());
                // Same recovery as onTokenIncorrect: a retry prompt, the dialog stopped and the
                // button re-enabled. The error code and message go only to the log.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast("连接服务器失败，请稍后重试");
                        stopProgressDialog();
                        btnShortcutLogin.setEnabled(true);
                    }
                });
            }
        });
    }

    @Override
    public void refreshLoginFailed(String msg) {
        // Re-enables the button without a message, and RongIM is never contacted on this path.
        btnShortcutLogin.setEnabled(true);
    }

}
