/*
 * Binds a phone number to an account identified by the openid passed in the OPEN_ID extra. The
 * user requests an SMS code, then submits phone, code, openid and the JPush registration id
 * through the presenter, which answers via refreshSendSmsSuccess/Failed and refreshSuccess/Failed.
 * On a 200 bind result the activity connects to RongIM with the returned token, and only after
 * that succeeds does it store the login in shared preferences, set the current RongIM user, open
 * MainActivity and close itself and LoginActivity. Buttons are disabled while a request is pending
 * and re-enabled on each failure path.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.AppManager;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.BindPhoneContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.BindPhonePresenter;
import com.sollevia.guoxuetrain.client.widget.CountDownTimerButton;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

public class BindActivity extends BaseMVPActivity<BindPhoneContract.View, BindPhoneContract.Presenter> implements BindPhoneContract.View{

    private static final String TAG = BindActivity.class.getSimpleName();
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.et_bind_mobile)
    EditText etBindMobile;
    @BindView(R.id.et_bind_code)
    EditText etBindCode;
    @BindView(R.id.count_down_timer_Button)
    CountDownTimerButton countDownTimerButton;
    @BindView(R.id.btn_bind)
    Button btnBind;
    /**
     * Captured on each click so the RongIM success callback can save the phone that was bound.
     */
    private String phone;
    private String code;
    private String openid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("绑定手机号");
        // May be null if the starter omitted the extra; it goes into the bind request as it is.
        openid = getIntent().getStringExtra("OPEN_ID");
        Log.i(TAG,"openid:"+openid);
    }

    /**
     * Left empty; the presenter is built in createPresenter.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public BindPhoneContract.Presenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public BindPhoneContract.View createView() {
        return this;
    }


    @OnClick({R.id.count_down_timer_Button,R.id.btn_bind})
    public void ONClick(View view){
        switch (view.getId()){
            case R.id.count_down_timer_Button:
                //获取验证码
                phone = etBindMobile.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    showShortToast("请输入手机号");
                    return;
                }
                HashMap<String,Object> map = new HashMap<>();
                map.put("phone",phone);
                // Disabled before the request so repeated taps cannot send several SMS requests; a
                // 200 reply keeps it off while counting down, any other outcome turns it back on.
                countDownTimerButton.setEnabled(false);
                getPresenter().sendSms(map,false,false);
                break;
            case R.id.btn_bind:
                //绑定
                phone = etBindMobile.getText().toString().trim();
                code = etBindCode.getText().toString().trim();
                // Phone is checked before code, so with both empty only the phone toast shows.
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                }else if (TextUtils.isEmpty(code)){
                    showShortToast("请输入验证码");
                }else {
                    HashMap<String,Object> bmap = new HashMap<>();
                    bmap.put("openid",openid);
                    bmap.put("phone",phone);
                    bmap.put("code",code);
                    bmap.put("device", JPushInterface.getRegistrationID(this));
                    // Stays disabled until a failure path (non-200 result, request failure, RongIM
                    // token or connect error) re-enables it.
                    btnBind.setEnabled(false);
                    getPresenter().bind(bmap,true,false);
                }

                break;
        }
    }






    @Override
    public void refreshSuccess(Login login) {
        // A 200 code only means the bind succeeded; the user is not treated as logged in until the
        // RongIM connect succeeds.
        if (login.getCode() == 200){
            btnBind.setEnabled(false);
            showShortToast("" + login.getMsg());
            //连接融云
            connectRongIM(login);

        }else {
            btnBind.setEnabled(true);
            showShortToast("" + login.getMsg());
        }
    }

    @Override
    public void refreshSendSmsSuccess(SendSms baseResponse) {
        // Only status 200 starts the countdown; any other status shows the server message and lets
        // the user ask again.
        if (baseResponse.getStatus() == 200){
            showShortToast(baseResponse.getMsg() + "");
            countDownTimerButton.setEnabled(false);
            countDownTimerButton.startCountDown();
        }else {
            countDownTimerButton.setEnabled(true);
            showShortToast(baseResponse.getMsg() + "");
        }
    }

    private void connectRongIM(final Login login) {
        // The error callbacks re-enable the button through runOnUiThread so the view is touched on
        // the UI thread.
        RongIM.connect(login.getRongyun(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i(TAG,"onTokenIncorrect");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnBind.setEnabled(true);
                    }
                });
            }

            @Override
            public void onSuccess(String s) {
                Log.i(TAG,"onSuccess");
                //登录
                BaseApplication.getSharedPreferences().putBoolean("isLogin", true);
                BaseApplication.getSharedPreferences().putString("mobile", phone);
                BaseApplication.getSharedPreferences().putString("token", login.getToken());
                BaseApplication.getSharedPreferences().putString("userId", login.getUid());
                BaseApplication.getSharedPreferences().putString("RongIM_Token", login.getRongyun());
                BaseApplication.getSharedPreferences().putBoolean("isLogin", true);


                // 从登录结果中读取用户信息
                String uid = login.getUid();
                String userName = login.getUsername();
                String portraitUri = "http://app.portal.example" + login.getUserimage();


                //设置用户信息
                UserInfo userInfo = new UserInfo(uid,userName, Uri.parse(portraitUri));
                RongIM.getInstance().setCurrentUserInfo(userInfo);

                login.getAdd_check();

                // The main screen is opened before LoginActivity and this activity are finished.
                startActivity(MainActivity.class);
                //关闭其他界面
                AppManager.getAppManager().finishActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i(TAG,"onError："+ errorCode.getValue() + "msg:" + errorCode.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnBind.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Only re-enables the button; the failure message is not shown here.
     */
    @Override
    public void refreshFailed(String message) {
        btnBind.setEnabled(true);
    }

    @Override
    public void refreshSendSmsFailed(String message) {
        countDownTimerButton.setEnabled(true);
    }


    /**
     * Lets the presenter tie its observables to this activity's lifecycle through bindToLifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

}
