/*
 * Runs the login screen: it checks a phone and password or starts a WeChat or QQ authorization,
 * sends the resulting parameters through the presenter, and, once the server returns a uid,
 * connects to RongIM before saving the session and leaving. A password login goes from
 * onViewClicked to the presenter's login and comes back through refreshLoginSuccess. A WeChat
 * result arrives as a local broadcast, while a QQ result passes through BaseUiListener,
 * initOpenidAndToken, updateUserInfo and mHandler; both end in the presenter's wxLogin and come
 * back through refreshThirdLoginSuccess. Each path disables its button while a request is pending,
 * and the reply or connection callbacks enable it again. The fields phone, password, registerId,
 * from and QQ_uid are written early in a flow and read when the later callbacks fire.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.bean.home.ThirdLogin;
import com.sollevia.guoxuetrain.client.mvp.contract.LoginContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.LoginPresenter;
import com.sollevia.guoxuetrain.client.qq.QQUser;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.rxbus.RxConstants;
import com.sollevia.guoxuetrain.client.utils.CheckUtils;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;
import com.sollevia.guoxuetrain.client.wxapi.WXUserInfo;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.ObservableTransformer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;

import org.json.JSONException;

/**
 * @Description 类描述：登录
 */

public class LoginActivity extends BaseMVPActivity<LoginContract.View, LoginContract.Presenter>
        implements LoginContract.View {

    private static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.tv_shortcut)
    TextView tvShortcut;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_wx)
    ImageView ivLoginWx;

    /**
     * phone and password are filled by initView from preferences or by the login click, and
     * connectRongIM's success callback writes them back to preferences. registerId is sent as the
     * device parameter in every login request, and from decides where a successful login leads.
     */
    private String phone, password,registerId,from;


    private UserInfo tencentUserInfo;
    private BaseUiListener listener = new BaseUiListener();
    /**
     * Set by initOpenidAndToken and sent as openid once QQ user info arrives; it keeps its
     * previous value, null at first, if the authorization JSON lacks a field.
     */
    private String QQ_uid ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Does nothing here, because this class supplies its presenter through createPresenter.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        registerId = JPushInterface.getRegistrationID(this);

        Intent intent = getIntent();
        // Only the value Other is checked later: with it, a successful login posts an event and
        // closes, while null or any other value opens MainActivity.
        from = intent.getStringExtra("from");

        setHeaderTitle("");
        // Prefills the fields with the credentials saved by the last successful RongIM connection;
        // with the empty defaults, the fields stay blank.
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");
        password = BaseApplication.getSharedPreferences().getString("password", "");
        if (!TextUtils.isEmpty(phone)) {
            etUsername.setText(phone);
        }

        if (!TextUtils.isEmpty(password)) {
            etPassword.setText(password);
        }

        //微信注册广播
        IntentFilter intentFilter = new IntentFilter();
        // This registration must be paired with the unregister call in onDestroy, or the receiver
        // outlives the activity.
        intentFilter.addAction("action.weixin.login");
        //应用内广播，只收WXEntryActivity发来的，其他应用发不进来
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public LoginContract.View createView() {
        return this;
    }

    @OnClick({R.id.tv_forget_pwd, R.id.btn_login, R.id.tv_register, R.id.tv_shortcut, R.id.iv_login_wx, R.id.iv_login_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.btn_login:
                // Only the phone is trimmed, so spaces in the password count toward its length;
                // for example, abc12 has 5 characters and fails the check below 6.
                phone = etUsername.getText().toString().trim();
                password = etPassword.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showShortToast("请输入密码");
                    return;
                }
                if (password.length() < 6) {
                    showShortToast("密码不能小于6位");
                    return;
                }

                // The checks run in this order: empty phone, empty password, length, then
                // CheckUtils.isLetterDigit. The first check that fails shows its toast and stops
                // the login.
                if (!CheckUtils.isLetterDigit(password)) {
                    showShortToast("密码至少包含字母和数字");
                    return;
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("password", password);
                map.put("type", "password_login");
                map.put("device", registerId);

                //防止多次点击
                btnLogin.setEnabled(false);
                // The button is enabled again by the non-200 branch of refreshLoginSuccess, by
                // refreshLoginFailed, or by the RongIM callbacks.
                getPresenter().login(map, true, false);

                break;
            case R.id.tv_shortcut:
                Intent shortcutIntent = new Intent(mContext, ShortcutLoginActivity.class);
                // Passes from on, so a shortcut login can return to the same destination.
                shortcutIntent.putExtra("from",from);
                startActivity(shortcutIntent);
                break;
            case R.id.iv_login_wx:

                //微信登录需要安装微信
                if (!BaseApplication.iwxapi.isWXAppInstalled()) {
                    showShortToast("未安装微信");
                    return;
                }

                // Enabled again by the third-login callbacks or by the failure paths of the RongIM
                // connection.
                ivLoginWx.setEnabled(false);

                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope asks WeChat for profile access, and the state string
                // is returned with the authorization result.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_guoxue_login";
                BaseApplication.iwxapi.sendReq(req);


                break;
            case R.id.iv_login_qq:
                //上次的QQ会话仍有效时先注销，重新授权以取得openid和用户信息
                if (BaseApplication.getTencent().isSessionValid()) {
                    BaseApplication.getTencent().logout(this);
                }
                ivLoginQq.setEnabled(false);
                // The "all" scope requests every QQ permission. The result reaches listener, and
                // onActivityResult also passes it to a fresh BaseUiListener.
                BaseApplication.getTencent().login(this, "all", listener);
                break;
            default:
                break;

        }
    }

    @Override
    public void refreshLoginSuccess(Login login) {

        // A 200 code with an empty uid means the account must first be bound, so the openid goes
        // to BindActivity. Any other code shows the server message and enables all three buttons
        // again.
        if (login.getCode() == 200) {

            if (TextUtils.isEmpty(login.getUid())) {
                ivLoginWx.setEnabled(true);
                ivLoginQq.setEnabled(true);
                //跳转绑定
                Intent intent = new Intent(mContext, BindActivity.class);
                intent.putExtra("OPEN_ID", login.getOpenid());
                startActivity(intent);

            } else {
                // The login button stays disabled until one of the RongIM callbacks finishes.
                btnLogin.setEnabled(false);
                connectRongIM(login);

            }

        } else {
            btnLogin.setEnabled(true);
            ivLoginWx.setEnabled(true);
            ivLoginQq.setEnabled(true);
            showShortToast("" + login.getMsg());
        }


    }

    //连接融云服务器
    private void connectRongIM(final Login login) {
        // Every RongIM callback dismisses this dialog.
        startProgressDialog("登录中...");
        //连接融云服务器
        RongIM.connect(login.getRongyun(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i(TAG, "onTokenIncorrect");
                // The UI work goes through runOnUiThread, which runs it at once when already on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast("连接服务器失败，请稍后重试");
                        stopProgressDialog();
                        btnLogin.setEnabled(true);
                        ivLoginWx.setEnabled(true);
                        ivLoginQq.setEnabled(true);
                    }
                });
            }


            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "onSuccess" + s);
                // Logged because this callback, unlike the two error callbacks, changes views
                // directly without posting.
                boolean isMainThread = isOnMainThread();
                Log.i(TAG, "isOnMainThread:" + isMainThread);

                btnLogin.setEnabled(true);
                ivLoginWx.setEnabled(true);
                ivLoginQq.setEnabled(true);
                stopProgressDialog();
                String userId = login.getUid();
                // These values are saved before the activity finishes, and initView reads mobile
                // and password on the next launch. For WeChat or QQ logins, phone and password
                // still hold whatever initView loaded or the last click read.
                BaseApplication.getSharedPreferences().putBoolean("isLogin", true);
                BaseApplication.getSharedPreferences().putString("mobile", phone);
                BaseApplication.getSharedPreferences().putString("password", password);
                BaseApplication.getSharedPreferences().putString("token", login.getToken());
                BaseApplication.getSharedPreferences().putString("userId", userId);
                BaseApplication.getSharedPreferences().putString("username", login.getUsername());
                BaseApplication.getSharedPreferences().putString("RongIM_Token", login.getRongyun());

                // The avatar Uri is built by adding the server's relative image path after a fixed
                // host prefix.
                io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(userId, login.getUsername(),
                        Uri.parse("http://app.example" + login.getUserimage()));
                //刷新登录用户信息
                RongIM.getInstance().setCurrentUserInfo(userInfo);

                //通知首页刷新用户信息
                if("Other".equals(from)){
                    RxBus.getDefault().post(new ActionEvent(RxConstants.USER_LOGIN));
                }else{
                    startActivity(MainActivity.class);
                }
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i(TAG, "onError：" + errorCode.getValue() + "msg:" + errorCode.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast("连接服务器失败，请稍后重试");
                        stopProgressDialog();
                        btnLogin.setEnabled(true);
                        ivLoginWx.setEnabled(true);
                        ivLoginQq.setEnabled(true);
                    }
                });
            }
        });
    }

    //判断当前是否是主线程
    public static boolean isOnMainThread(){
        // Compares the calling thread with the thread that owns the main looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * The message is ignored; the method only enables the login buttons again.
     */
    @Override
    public void refreshLoginFailed(String msg) {

        btnLogin.setEnabled(true);
        ivLoginWx.setEnabled(true);
        ivLoginQq.setEnabled(true);
    }

    @Override
    public void refreshThirdLoginSuccess(ThirdLogin baseRes) {

        // The code here is a String compared with "200", unlike the int code checked in
        // refreshLoginSuccess.
        if (baseRes.getCode().equals("200")) {
            Login login = baseRes.getData();
            if (login != null) {

                if (TextUtils.isEmpty(login.getUid())) {
                    showShortToast("" + login.getMsg());
                    ivLoginWx.setEnabled(true);
                    ivLoginQq.setEnabled(true);
                    //跳转绑定
                    Intent intent = new Intent(mContext, BindActivity.class);
                    intent.putExtra("OPEN_ID", login.getOpenid());
                    startActivity(intent);
                } else {
                    // The server message is shown before connecting, so the user sees it even
                    // though the screen closes on success.
                    showShortToast("" + login.getMsg());
                    btnLogin.setEnabled(false);
                    connectRongIM(login);
                }
            }

        } else {
            ivLoginWx.setEnabled(true);
            ivLoginQq.setEnabled(true);
            showShortToast("" + baseRes.getMsg());
        }
    }

    @Override
    public void refreshThirdLoginFailed(String msg) {

        ivLoginWx.setEnabled(true);
        ivLoginQq.setEnabled(true);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base class's lifecycle transformer, so the presenter's streams can be tied
        // to this activity.
        return bindToLifecycle();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The filter registers only this action, so this check matches every broadcast the
            // receiver gets.
            if (action.equals("action.weixin.login")) {
                WXUserInfo wxUserInfo = (WXUserInfo) intent.getSerializableExtra("WXUserInfo");

                Log.i(TAG, "wxUserinfo:" + wxUserInfo);
                HashMap<String, Object> map = new HashMap<>();
                map.put("openid", wxUserInfo.getOpenid());
                map.put("nickname", wxUserInfo.getNickname());
                map.put("userimage", wxUserInfo.getHeadimgurl());
                // types 1 marks a WeChat login, and the QQ path sends 2 through the same wxLogin
                // call.
                map.put("types", 1);
                map.put("device", registerId);

                getPresenter().wxLogin(map, true, false);
            }

        }
    };


    /**
     * Handles the QQ authorization result: on completion it stores the token and openid, then asks
     * for the user profile. Error and cancel only enable the QQ button again.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            Log.d(TAG, "授权");
            try {
                // The response object is turned back into text and parsed as JSON; on a
                // JSONException, only the stack trace is printed and the profile is not requested.
                org.json.JSONObject jsonObject = new org.json.JSONObject(o.toString());
                initOpenidAndToken(jsonObject);
                updateUserInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            Log.d(TAG, "onError:" + "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
            ivLoginQq.setEnabled(true);
        }

        @Override
        public void onCancel() {
            Log.d("TAG", "onCancel");
            ivLoginQq.setEnabled(true);
        }


    }


    /**
     * Requires access_token, expires_in and openid. A missing field makes getString throw, and the
     * empty catch leaves the Tencent session and QQ_uid unchanged. All three values must be
     * non-empty before they are applied.
     */
    public void initOpenidAndToken(org.json.JSONObject jsonObject) {

        try {
            Log.i(TAG, "jsonObj received");
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");

            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                BaseApplication.getTencent().setAccessToken(token, expires);
                BaseApplication.getTencent().setOpenId(openId);
                QQ_uid = openId;
            }
        } catch (Exception e) {

        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // msg.obj is turned into text and parsed with fastjson, then serialized again
                    // and mapped onto QQUser.
                    JSONObject response = JSONObject.parseObject(String.valueOf(msg.obj));
                    Log.d(TAG, "UserInfo:" + JSON.toJSONString(response));
                    QQUser qqUser = JSONObject.parseObject(response.toJSONString(),QQUser.class);
                    if(qqUser != null) {
                        Log.d(TAG, "头像路径：" + qqUser.getFigureurl_qq_2());
                        //调用了微信登录
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("openid", QQ_uid);
                        map.put("nickname", qqUser.getNickname());
                        // figureurl_qq_2 is the avatar field sent as userimage.
                        map.put("userimage", qqUser.getFigureurl_qq_2());
                        map.put("types", 2);

                        map.put("device", registerId);

                        getPresenter().wxLogin(map, true, false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Does nothing unless the Tencent session is valid, which a successful initOpenidAndToken sets
     * up.
     */
    private void updateUserInfo() {
        if (BaseApplication.getTencent() != null && BaseApplication.getTencent().isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    showShortToast("获取QQ用户信息失败");
                    ivLoginQq.setEnabled(true);
                }

                @Override
                public void onComplete(final Object response) {


                    // Only what 0 is handled, so the message must use that code.
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onCancel() {
                    Log.d(TAG, "登录取消..");
                    ivLoginQq.setEnabled(true);
                }
            };
            // The QQ token stored by initOpenidAndToken is what makes this profile request
            // authorized.
            tencentUserInfo = new UserInfo(this, BaseApplication.getTencent().getQQToken());
            tencentUserInfo.getUserInfo(listener);

        }
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Tencent SDK receives the authorization result through this forwarding; the new
        // BaseUiListener runs the same token and profile steps.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());

    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initView.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
