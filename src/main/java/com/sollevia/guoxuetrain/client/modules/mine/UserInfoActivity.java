/*
 * Shows and edits the signed-in user's profile: a settings request built from the stored user id
 * and token goes through the presenter, and refreshSuccess fills the avatar, name, phone, mail,
 * rank, account and WeChat/QQ binding labels from the reply. Tapping a row opens the matching edit
 * or bind screen and passes it values from the last reply. WeChat binding comes back as a local
 * broadcast, and QQ binding runs through the Tencent login listener, a user-info call and a
 * handler. Both end in a presenter bind call with types 1 or 2, and a successful bind reruns the
 * settings request. RxBus update events and logout are the other paths.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.UnionpayAdapter;
import com.sollevia.guoxuetrain.client.app.AppManager;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.Account;
import com.sollevia.guoxuetrain.client.bean.mine.BandBean;
import com.sollevia.guoxuetrain.client.bean.mine.UserSetting;
import com.sollevia.guoxuetrain.client.bean.mine.UserSettingResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.SettingContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.SettingPresenter;
import com.sollevia.guoxuetrain.client.qq.QQUser;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.rxbus.RxConstants;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.sollevia.guoxuetrain.client.utils.CommonUtil;
import com.sollevia.guoxuetrain.client.widget.CircleImageView;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;
import com.sollevia.guoxuetrain.client.widget.popup.CommonPopupWindow;
import com.sollevia.guoxuetrain.client.wxapi.WXUserInfo;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 个人资料
 */
public class UserInfoActivity extends BaseMVPActivity<SettingContract.View, SettingContract.Presenter>
        implements CommonPopupWindow.ViewInterface, SettingContract.View {
    /**
     * Log tag used by the QQ callbacks and the handler below.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    //头部布局
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.user_scrollView)
    ScrollView mScrollView;
    @BindView(R.id.rl_user_header)
    RelativeLayout rlUserHeader;
    @BindView(R.id.rl_user_nick)
    RelativeLayout rlUserNick;
    @BindView(R.id.rl_user_mobile)
    RelativeLayout rlUserMobile;
    @BindView(R.id.rl_user_email)
    RelativeLayout rlUserEmail;
    @BindView(R.id.rl_user_level)
    RelativeLayout rlUserLevel;
    @BindView(R.id.rl_user_alipay)
    RelativeLayout rlUserAlipay;
    @BindView(R.id.rl_user_pda)
    RelativeLayout rlUserPda;
    @BindView(R.id.rl_user_unionpay)
    RelativeLayout rlUserUnionpay;
    @BindView(R.id.rl_user_wx)
    RelativeLayout rlUserWx;
    @BindView(R.id.rl_user_qq)
    RelativeLayout rlUserQQ;
    @BindView(R.id.rl_user_pwd)
    RelativeLayout rlUserPwd;
    @BindView(R.id.civ_user_header)
    CircleImageView civUserHeader;
    @BindView(R.id.iv_user_header_go)
    ImageView ivUserHeaderGo;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_user_nick_go)
    ImageView ivUserNickGo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_mobile_go)
    ImageView ivMobileGo;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.iv_email_go)
    ImageView ivEmailGo;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level_go)
    ImageView ivLevelGo;
    @BindView(R.id.tv_alipay_bind)
    TextView tvAlipayBind;
    @BindView(R.id.iv_alipay_go)
    ImageView ivAlipayGo;
    @BindView(R.id.tv_pda_bind)
    TextView tvPdaBind;
    @BindView(R.id.iv_pda_go)
    ImageView ivPdaGo;
    @BindView(R.id.iv_unionpay_go)
    ImageView ivUnionpayGo;
    @BindView(R.id.tv_wx_bind)
    TextView tvWxBind;
    @BindView(R.id.iv_weibo_go)
    ImageView ivWeiboGo;
    @BindView(R.id.iv_wx_go)
    ImageView ivWxGo;
    @BindView(R.id.tv_qq_bind)
    TextView tvQQBind;
    @BindView(R.id.iv_pwd_go)
    ImageView ivPwdGo;
    /**
     * Kept so that a tap while the popup is showing does not build a second one, and so that an
     * item click can dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Profile part of the latest "200" reply. It stays null until that reply arrives, so the
     * avatar, nickname, phone and email rows ignore taps before then.
     */
    private UserSetting userSetting;
    /**
     * Holds the Zfb and Zs names and cards from the latest reply. When it is null, the bind
     * screens open without the Name and Account extras.
     */
    private Account account;
    /**
     * Supplies the WeChat and QQ nicknames that are shown when the matching binding flag is
     * non-zero.
     */
    private BandBean bandBean;
    /**
     * Bank names filled by initDatas. Their indices match the positions that the popup adapter
     * reports on click.
     */
    private List<String> banks = new ArrayList<>();

    /**
     * QQ openid stored by initOpenidAndToken and sent as openid in the QQ bind request. If the
     * login reply lacks a token, expiry or openid, it keeps its earlier value.
     */
    private String QQ_uid;

    /*登录*/
    private BaseUiListener listener = new BaseUiListener();
    /**
     * Built anew for each profile request in updateUserInfo from the current QQ token.
     */
    private UserInfo tencentUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Sets up the header, the bank list, four RxBus subscriptions and the WeChat receiver. Each
     * subscription is bound until DESTROY, so it is disposed together with the activity. The
     * receiver registered here is unregistered in onDestroy.
     */
    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("个人资料");
        initDatas();

        // Any of the four event values (user info, header, phone, bound account) reruns the
        // settings request. Bus objects that are not ActionEvents are ignored.
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof ActionEvent) {
                            ActionEvent action = (ActionEvent) o;
                            if (action.getValue().equals(RxConstants.UPDATE_USERINFO)) {
                                initPresenter();
                            }
                        }
                    }
                });

        // Fires after the avatar is changed on another screen.
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof ActionEvent) {
                            ActionEvent action = (ActionEvent) o;
                            if (action.getValue().equals("UPDATE_HEADER")) {
                                initPresenter();
                            }
                        }
                    }
                });

        // Fires after the phone number is changed.
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof ActionEvent) {
                            ActionEvent action = (ActionEvent) o;
                            if (action.getValue().equals("UPDATE_PHONE")) {
                                initPresenter();
                            }
                        }
                    }
                });

        // Fires after an account is bound on another screen.
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof ActionEvent) {
                            ActionEvent action = (ActionEvent) o;
                            if (action.getValue().equals("BIND_ACCOUNT")) {
                                initPresenter();
                            }
                        }
                    }
                });


        // Because the filter holds only this action, mReceiver gets no other action through this
        // registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.weixin.login");
        //应用内广播，只收WXEntryActivity发来的，其他应用发不进来
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    /**
     * One handler for every row and the logout button, dispatched on the view id.
     */
    @OnClick({R.id.rl_user_header, R.id.rl_user_nick, R.id.rl_user_mobile, R.id.rl_user_email, R.id.rl_user_level, R.id.rl_user_alipay, R.id.rl_user_pda, R.id.rl_user_unionpay, R.id.rl_user_wx, R.id.rl_user_qq, R.id.rl_user_pwd, R.id.btn_login_out})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_header:
                // Rows that edit profile data need the latest reply; before it arrives, the tap
                // does nothing.
                if (userSetting != null) {
                    Intent header = new Intent(mContext, UserHeaderActivity.class);
                    header.putExtra("Header", userSetting.getUserimage());
                    startActivity(header);
                }
                break;
            case R.id.rl_user_nick:
                if (userSetting != null) {
                    Intent nick = new Intent(mContext, UpdateNickActivity.class);
                    nick.putExtra("from", "Nickname");
                    nick.putExtra("Content", userSetting.getUsername());
                    startActivity(nick);
                }
                break;
            case R.id.rl_user_mobile:
                if (userSetting != null) {
                    Intent mobile = new Intent(mContext, UpdatePhoneActivity.class);
                    mobile.putExtra("from", "Mobile");
                    // The phone editor gets the current number under the "P_H_O_N_E" key, not
                    // under "Content".
                    mobile.putExtra("P_H_O_N_E", userSetting.getPhone());
                    startActivity(mobile);
                }
                break;
            case R.id.rl_user_email:
                if (userSetting != null) {
                    // Email reuses the nickname editor. "from" tells it which field it is editing
                    // ("Nickname" or "Email"), and "Content" carries the current value.
                    Intent email = new Intent(mContext, UpdateNickActivity.class);
                    email.putExtra("from", "Email");
                    email.putExtra("Content", userSetting.getMail());
                    startActivity(email);
                }
                break;
            case R.id.rl_user_level:
                Intent level = new Intent(mContext, MemberCenterActivity.class);
                startActivity(level);
                break;
            case R.id.rl_user_alipay:
                // The Zfb and Zs rows share BindActivity, told apart by "from". These rows open
                // even when account is null; they just get no prefilled extras then.
                Intent alipay = new Intent(mContext, BindActivity.class);
                alipay.putExtra("from", "Alipay");
                if (account != null) {
                    alipay.putExtra("Name", account.getZfb_name());
                    alipay.putExtra("Account", account.getZfb_card());
                }
                startActivity(alipay);
                break;
            case R.id.rl_user_pda:
                Intent pda = new Intent(mContext, BindActivity.class);
                pda.putExtra("from", "Pda");
                if (account != null) {
                    pda.putExtra("Name", account.getZs_name());
                    pda.putExtra("Account", account.getZs_card());
                }
                startActivity(pda);
                break;
            case R.id.rl_user_unionpay:
                //弹出绑定银行
                showPopup();
                break;
            case R.id.rl_user_wx:
                //绑定微信
                if (isBindWx != 1) {
                    boolean isInstall = BaseApplication.iwxapi.isWXAppInstalled();
                    if (isInstall) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_guoxue_login";
                        BaseApplication.iwxapi.sendReq(req);
                    } else {
                        showShortToast("未安装微信");
                    }
                }
                break;
            case R.id.rl_user_qq:
                //绑定QQ
                if (isBindQQ != 1) {
                    //上次的QQ会话仍有效时先注销，重新授权以取得openid和用户信息
                    if (BaseApplication.getTencent().isSessionValid()) {
                        BaseApplication.getTencent().logout(this);
                    }
                    // The login result is delivered through onActivityResult to a BaseUiListener.
                    // That listener stores the token and openid and then requests the QQ profile,
                    // which leads to the bind call.
                    BaseApplication.getTencent().login(this, "all", listener);
                }
                break;
            case R.id.rl_user_pwd:
                startActivity(UpdatePwdActivity.class);
                break;
            case R.id.btn_login_out:
                // Clearing the preferences comes before writing isLogin=false, so the flag
                // survives the wipe. All activities are finished before the login screen is
                // started.
                AppManager.getAppManager().finishAllActivity();
                BaseApplication.getSharedPreferences().clear();
                BaseApplication.getTencent().logout(mContext);
                BaseApplication.getSharedPreferences().putBoolean("isLogin", false);

                finish();
                Intent login = new Intent(mContext, LoginActivity.class);
                login.putExtra("from", "Login");
                startActivity(login);
                break;
        }
    }


    /**
     * Builds a fresh popup only when none is showing, so a tap while it is open is ignored. It
     * spans the full width, uses the measured content height and is anchored to the bottom of the
     * content root.
     */
    public void showPopup() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            View upView = LayoutInflater.from(this).inflate(R.layout.popup_unionpay, null);
            RecyclerView recyclerView = upView.findViewById(R.id.unionpay_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            UnionpayAdapter adapter = new UnionpayAdapter(mContext, banks);
            recyclerView.setAdapter(adapter);

            //单击事件
            adapter.setOnUnionpayItemClickLisener(new UnionpayAdapter.OnUnionpayItemClickLisener() {
                @Override
                public void onUnionpayClick(View view, int position) {
                    // Picking a bank only shows its name and closes the popup; no request is made.
                    String bank = banks.get(position);
                    if (bank != null) {
                        showShortToast(bank + "");
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }
            });

            // The builder below reads upView.getMeasuredHeight(), so this measuring step has to
            // come first.
            CommonUtil.measureWidthAndHeight(upView);
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(upView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setViewOnclickListener(this)
                    .create();
            popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        }
    }

    /**
     * Nothing to set up here; the popup's list and click listener are wired in showPopup before
     * the popup is built.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
    }


    /**
     * Called once from initView, which gives banks five entries. Calling it again would append
     * duplicates.
     */
    private void initDatas() {
        banks.add("招商银行");
        banks.add("工商银行");
        banks.add("建设银行");
        banks.add("农业银行");
        banks.add("中国邮政银行");
    }

    /**
     * Reloads the profile. The four RxBus subscriptions call this method as well.
     */
    @Override
    public void initPresenter() {
        refresh();
    }

    /**
     * Reads userId and token from the shared preferences, using "" when either is absent, and
     * hands them to the presenter's setting call.
     */
    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        getPresenter().setting(map, true, true);
    }

    @Override
    public SettingContract.Presenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public SettingContract.View createView() {
        return this;
    }

    /**
     * Binding flags from the last reply. The click guards test against 1, while the labels test
     * against 0. For example, wei=2 shows the WeChat nickname, yet a tap on the row still starts
     * auth.
     */
    private int isBindWx = 0;
    private int isBindQQ = 0;

    /**
     * Code "200" fills the screen, "203" shows the logged-out message and calls loginOut, and any
     * other code shows the server message. A section missing from a "200" reply leaves its labels
     * as they were.
     */
    @Override
    public void refreshSuccess(UserSettingResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            isBindWx = baseResponse.getWei();
            isBindQQ = baseResponse.getQq();
            userSetting = baseResponse.getList();

            bandBean = baseResponse.getBand_name();

            if (userSetting != null) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_default_head)
                        .error(R.drawable.ic_default_head)
                        .dontAnimate();
                // The avatar path from the reply is appended to a fixed server base. The default
                // head image is shown both while loading and on error, and dontAnimate turns off
                // Glide's transition.
                Glide.with(mContext).load("http://app.server.example" + userSetting.getUserimage()).apply(requestOptions).into(civUserHeader);

                tvUsername.setText(userSetting.getUsername());
                tvPhone.setText(userSetting.getPhone());
                tvEmail.setText(userSetting.getMail());
                tvLevel.setText(userSetting.getRank());
            }

            account = baseResponse.getAccount();

            if (account != null) {
                // TextUtils.isEmpty treats both null and "" as empty, so either case shows "未绑定"
                // (unbound).
                if (TextUtils.isEmpty(account.getZfb_name())) {
                    tvAlipayBind.setText("未绑定");
                } else {
                    tvAlipayBind.setText(account.getZfb_name());
                }
                if (TextUtils.isEmpty(account.getZs_name())) {
                    tvPdaBind.setText("未绑定");
                } else {
                    tvPdaBind.setText(account.getZs_name());
                }
            }

            // These labels change only when band_name is present. For example, qq=0 shows "未绑定"
            // even if a QQ nickname was sent.
            if (bandBean != null) {
                if (isBindWx == 0) {
                    tvWxBind.setText("未绑定");
                } else {
                    tvWxBind.setText(bandBean.getWx_nickname());
                }

                if (isBindQQ == 0) {
                    tvQQBind.setText("未绑定");
                } else {
                    tvQQBind.setText(bandBean.getQq_nickname());
                }
            }

        } else if (baseResponse.getCode().equals("203")) {
            showShortToast(getString(R.string.login_out));
            loginOut();
        } else {
            showShortToast(baseResponse.getMsg() + "");
        }
    }


    @Override
    public void refreshFailed(String msg) {

    }


    /**
     * On "200" it shows the message and reruns the settings request, so the flags and labels pick
     * up the new binding. Other codes only show the message.
     */
    @Override
    public void bindThirdSuccess(BaseStringRes baseStringRes) {
        if (baseStringRes.getCode().equals("200")) {
            showShortToast(baseStringRes.getMsg() + "");
            refresh();
        } else {
            showShortToast(baseStringRes.getMsg() + "");
        }
    }

    @Override
    public void bindThirdFailed(String msg) {

    }


    /**
     * Lets the presenter tie its request streams to this activity, using RxLifecycle's
     * bindToLifecycle, which ends a stream at the lifecycle event opposite to the one it started
     * in.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }



    //监听微信返回auth的广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        // Reads the WXUserInfo extra and asks the presenter to bind it with types 1. The WeChat
        // openid and nickname go out together with the stored uid and token.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.weixin.login")) {
                WXUserInfo wxUserInfo = (WXUserInfo) intent.getSerializableExtra("WXUserInfo");
                HashMap<String, Object> params = new HashMap<>();
                params.put("openid", wxUserInfo.getOpenid());
                params.put("nickname", wxUserInfo.getNickname());
                params.put("types", 1);// 1-微信  2-QQ
                params.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                // 绑定
                getPresenter().bind(params, true, false);
            }
        }


    };


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot call the presenter once the
        // activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }


    /*登录*/
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        // Runs on the thread whose looper the handler was built with, which is the thread that
        // created this activity. It continues the QQ flow that updateUserInfo hands off. what=0
        // carries the raw profile response, which is parsed once for the log and again into
        // QQUser.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // String.valueOf turns the SDK's response object into text for fastjson.
                JSONObject jsonResponse = JSONObject.parseObject(String.valueOf(msg.obj));
                Log.d(TAG, "UserInfo:" + JSON.toJSONString(jsonResponse));
                QQUser qqUser = JSONObject.parseObject(jsonResponse.toJSONString(), QQUser.class);
                if (qqUser != null) {
                    Log.d(TAG, "头像路径：" + qqUser.getFigureurl_qq_2());

                    // The openid comes from QQ_uid, which was set during login; the profile reply
                    // only provides the nickname.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("openid", QQ_uid);
                    params.put("nickname", qqUser.getNickname());
                    params.put("types", 2);// 1-微信  2-QQ
                    params.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                    params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                    // 绑定
                    getPresenter().bind(params, true, false);
                }
            }
        }
    };

    /**
     * getString throws when a key is missing; the catch swallows that, and then nothing is stored.
     * The token, expiry and openid go to the Tencent session and QQ_uid only when all three are
     * non-empty.
     */
    public void initOpenidAndToken(org.json.JSONObject jsonObject) {
        try {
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

    /**
     * Does nothing unless the Tencent session is valid, which is why BaseUiListener calls
     * initOpenidAndToken first. onComplete posts the response to mHandler with what=0, and the
     * bind request continues there.
     */
    private void updateUserInfo() {
        if (BaseApplication.getTencent() != null && BaseApplication.getTencent().isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    showShortToast("获取QQ用户信息失败");
                }

                @Override
                public void onComplete(final Object response) {

                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 0;
                    mHandler.sendMessage(msg);

                }

                @Override
                public void onCancel() {
                    Log.d(TAG, "登录取消..");
                }
            };

            tencentUserInfo = new UserInfo(this, BaseApplication.getTencent().getQQToken());
            tencentUserInfo.getUserInfo(listener);
        }
    }

    /**
     * Lets the Tencent SDK deliver the QQ login result. It is handed to a fresh BaseUiListener,
     * not to the listener field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }

    /**
     * Drives QQ login. onComplete parses the reply, stores the token and openid, and then requests
     * the profile. The order matters because updateUserInfo checks whether the session is valid.
     * Errors and cancellation are only logged.
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            try {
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
        }

        @Override
        public void onCancel() {
            Log.d("TAG", "onCancel");
        }
    }
}
