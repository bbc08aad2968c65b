/*
 * Shows the user's membership tiers in a grid and lets them buy a higher tier, then pays for the
 * resulting order with WeChat or Alipay. The presenter's members call feeds refreshSuccess, which
 * refills datas, picks nextMember and sets the header views. Tapping the upgrade area or a tier
 * calls submitMember, and its success stores order and opens the payment popup. The popup's pay
 * button calls wxpay or alipay with that order, and their success callbacks start the platform
 * payment on a new thread. Alipay results come back through mHandler, while a WeChat result
 * arrives as an RxBus event that closes the page.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.MemberAdapter;
import com.sollevia.guoxuetrain.client.alipay.PayResult;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.SubmitOrder;
import com.sollevia.guoxuetrain.client.bean.mine.Member;
import com.sollevia.guoxuetrain.client.bean.mine.MemberResp;
import com.sollevia.guoxuetrain.client.mvp.contract.MemberContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.MemberPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.utils.CommonUtil;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;
import com.sollevia.guoxuetrain.client.widget.popup.CommonPopupWindow;
import com.sollevia.guoxuetrain.client.wxapi.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员中心
 */
public class MemberCenterActivity extends BaseMVPActivity<MemberContract.View, MemberContract.Presenter> implements MemberContract.View, CommonPopupWindow.ViewInterface,
MemberAdapter.OnMemberItemClickListener {

    /**
     * These view fields are assigned from these ids by MemberCenterActivity_ViewBinding and set
     * back to null in its unbind.
     */
    @BindView(R.id.iv_headerEdit_back)
    ThumbnailView ivHeaderEditBack;
    @BindView(R.id.tv_headerEdit_title)
    TextView tvHeaderEditTitle;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvHeaderEditEdit;
    @BindView(R.id.iv_member_bg)
    ImageView ivMemberBg;
    @BindView(R.id.tv_member_date)
    TextView tvMemberDate;
    @BindView(R.id.tv_next_member_name)
    TextView tvNextMember;
    @BindView(R.id.tv_next_member_date)
    TextView tvNextMemberDate;
    @BindView(R.id.member_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.member_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter. refreshSuccess clears and refills it in place, so the
     * adapter keeps the same list object, and onMemberItemClick indexes it by adapter position.
     */
    private List<Member> datas = new ArrayList<>();
    private MemberAdapter adapter;
    private CommonPopupWindow popupWindow;

    /**
     * Order from the last successful submitMember. initPayMethods reads its money for the popup
     * label, and pay reads its number and money, so it must be set before the popup opens.
     */
    private SubmitOrder order;

    /**
     * String taken from alipayMemberSuccess and passed unchanged to PayTask.payV2.
     */
    private String RSA_PRIVATE;
    /**
     * Upgrade target chosen by refreshSuccess. While it is null, the upgrade area does nothing.
     */
    private Member nextMember;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void initView() {
        ivHeaderEditBack.setImageResource(R.drawable.icon_back);
        ivHeaderEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeaderEditTitle.setText("会员中心");
        tvHeaderEditEdit.setText("详情");
        tvHeaderEditEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //会员详情
                startActivity(MemberCenterDetailActivity.class);

            }
        });

        // Three columns in a vertical staggered grid, with one cell per tier.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        adapter = new MemberAdapter(mContext, datas);
        adapter.setOnMemberItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reload starts 1.5 seconds after the pull, and finishRefresh runs right after
                // the request is sent, without waiting for the response.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                        refreshlayout.finishRefresh();
                    }
                }, 1500);
            }
        });

        // The subscription is bound to DESTROY, so it stops once the page is destroyed. Only an
        // ActionEvent whose value is MEMBER_WX_PAY_RESULT closes the page, and every other object
        // is ignored.
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof ActionEvent){
                            ActionEvent action = (ActionEvent) o;
                            if (action.getValue().equals("MEMBER_WX_PAY_RESULT")){
                                //微信支付结果返回后关闭当前页面
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    public void initPresenter() {
        // The tier list loads as soon as the presenter is ready.
        refresh();
    }

    /**
     * uid and token come from shared preferences and fall back to empty strings when missing.
     * Pull-to-refresh and a successful Alipay payment reuse this same request.
     */
    private void refresh(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        getPresenter().members(map, true, true);
    }


    @Override
    public MemberContract.Presenter createPresenter() {
        return new MemberPresenter(this);
    }

    @Override
    public MemberContract.View createView() {
        return this;
    }

    /**
     * The user's own tier, taken from the response's self field. It supplies the fallback upgrade
     * label, and onMemberItemClick uses it to refuse tiers at or below it.
     */
    private Member currentMember;
    //当前会员等级
    private int rank;
    @Override
    public void refreshSuccess(MemberResp baseResponse) {
        // Only code "200" updates the page. Any other code shows the server message as a toast.
        if (baseResponse.getCode().equals("200")){
            currentMember = baseResponse.getSelf();
            rank = baseResponse.getRank();
            List<Member> members = baseResponse.getList();
            int rank = baseResponse.getRank();
            if (members != null) {
                datas.clear();
                datas.addAll(members);
                // Every tier gets the current rank through setCurrent while the loop searches for
                // the upgrade target. If several entries share the target pid, the last one wins.
                for (Member member : datas) {
                    member.setCurrent(rank);
                    //设置右上角会员日期
                    if (rank == 0) {
                        //普通会员：日期隐藏，计算下一等级进行显示
                        tvMemberDate.setVisibility(View.GONE);
                        // Rank 0 targets pid 2, not 1, which matches onMemberItemClick, where pids
                        // 0 and 1 cannot be bought.
                        if (member.getPid() == rank+2) {
                            nextMember = member;
                        }
                    } else {
                        //vip有效期 日期显示，计算下一等级进行显示
                        tvMemberDate.setVisibility(View.VISIBLE);
                        // A paid rank targets the next pid, so rank 3 targets pid 4. If no entry
                        // has that pid, nextMember keeps whatever it held before.
                        if (member.getPid() == rank+1) {
                            nextMember = member;
                        }
                    }
                }
                // Both date labels get the same end_time. tvMemberDate still receives the text for
                // rank 0 even though it is hidden.
                tvMemberDate.setText("有效期：" + baseResponse.getEnd_time());
                tvNextMemberDate.setText("有效期至" + baseResponse.getEnd_time());
                // With no upgrade target, the label falls back to the user's current tier intro.
                if (nextMember != null) {
                    tvNextMember.setText("升级为" + nextMember.getIntro());
                } else {
                    tvNextMember.setText("升级为" + currentMember.getIntro());
                }

                adapter.notifyDataSetChanged();
                // Rank 0 gets the normal background and any other rank gets the VIP one.
                if (rank == 0){
                    //普通
                    Glide.with(mContext).load(R.drawable.icon_member_normal).into(ivMemberBg);
                }else{
                    Glide.with(mContext).load(R.drawable.icon_member_vip).into(ivMemberBg);
                }

            }
        }else{
            // Concatenating with an empty string turns a null message into the text null.
            showShortToast(""+baseResponse.getMsg());
        }

    }

    @Override
    public void refreshFailed(String msg) {
    }

    @Override
    public void submitMemberSuccess(SubmitOrder baseRes) {
        // A 200 response keeps the order and opens the payment popup. Any other code shows the
        // server message instead.
        if (baseRes.getCode().equals("200")){
            order = baseRes;
            if (order != null){
                //支付
                showPayPopup();
            }
        }else{
            showShortToast(""+baseRes.getMsg());
        }

    }

    @Override
    public void submitMemberFailed(String msg) {

    }


    @Override
    public void alipayMemberSuccess(String baseStringRes) {
        // A null string starts no payment.
        if (null != baseStringRes){
            RSA_PRIVATE = baseStringRes;
            //开始支付
            newRunnableTask();
        }
    }

    /**
     * payV2 runs on a new thread. Its result map is sent to mHandler as SDK_PAY_FLAG so the
     * outcome is handled on the thread that created the handler.
     */
    private void newRunnableTask(){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberCenterActivity.this);
                Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void alipayMemberFailed(String msg) {

    }

    @Override
    public void wxpayMemberSuccess(WxPayResult wxPayResult) {
        // Fills a PayReq from the server's prepay fields, with packageValue fixed to Sign=WXPay
        // and extData set to Member, and sends it through the shared IWXAPI on a new thread. This
        // page only reacts to the outcome through the MEMBER_WX_PAY_RESULT event subscribed in
        // initView.
        if (null != wxPayResult){
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WX_APP_ID";
                    request.partnerId = wxPayResult.getPartnerid();
                    request.prepayId= wxPayResult.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr= wxPayResult.getNoncestr();
                    request.timeStamp= wxPayResult.getTimestamp();
                    request.sign= wxPayResult.getSign();
                    request.extData = "Member";
                    BaseApplication.iwxapi.sendReq(request);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void wxpayMemberFailed(String msg) {

    }

    /**
     * Gives the presenter rxlifecycle's bindToLifecycle transformer, so its observables are tied
     * to this activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Submits an order for nextMember by its name. This is the same request a grid tap sends.
     */
    @OnClick({R.id.rl_member_upgrade})
    public void ONClick() {
        //升级为默认下一个会员等级
        // 下一等级不为空，才允许提交订单
        if (nextMember != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
            map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
            map.put("name", nextMember.getName());
            getPresenter().submitMember(map, true, true);
        }
    }

    /**
     * The layout is inflated here only to measure its height. The builder then gets the layout id
     * and this activity as its ViewInterface, makes the popup full width with background level 0.5
     * and anchors it to the bottom of the content view. A click while the popup is already showing
     * does nothing.
     */
    public void showPayPopup() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            View upView = LayoutInflater.from(this).inflate(R.layout.popup_payment, null);
            CommonUtil.measureWidthAndHeight(upView);
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_payment)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setViewOnclickListener(this)
                    .create();
            popupWindow.showAtLocation(MemberCenterActivity.this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the payment layout is wired, and any other layout id is ignored.
        switch (layoutResId) {
            case R.layout.popup_payment:
                initPayMethods(view);
                break;
            default:
                break;
        }
    }

    private int type = 1;//1:微信 2:支付宝
    /**
     * Each row behaves like a radio button: it checks its own box and clears the other two.
     */
    private void initPayMethods(View view) {
        RelativeLayout rlWxPay = view.findViewById(R.id.rl_pay_wx);
        RelativeLayout rlAlipay = view.findViewById(R.id.rl_pay_alipay);
        RelativeLayout rlPda = view.findViewById(R.id.rl_pay_pda);
        RelativeLayout layout = view.findViewById(R.id.rl_pay_bank);
        final CheckBox ckWx = view.findViewById(R.id.ck_wx);
        final CheckBox ckAlipay = view.findViewById(R.id.ck_alipay);
        final CheckBox ckPda = view.findViewById(R.id.ck_pda);
        TextView tvMoney = view.findViewById(R.id.tv_pay_money);
        Button btnPay = view.findViewById(R.id.btn_pay_commit);
        tvMoney.setText("¥" + order.getMoney());
        rlWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ckWx.setChecked(true);
                ckAlipay.setChecked(false);
                ckPda.setChecked(false);
            }
        });
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ckAlipay.setChecked(true);
                ckWx.setChecked(false);
                ckPda.setChecked(false);
            }
        });
        rlPda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ckWx.setChecked(false);
                ckAlipay.setChecked(false);
                ckPda.setChecked(true);
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than WeChat checked, including the third option or no box
                // checked, is sent as type 2 and goes to Alipay.
                if (ckWx.isChecked()) {
                    type = 1;
                } else {
                    type = 2;
                }
                pay(type);
                // The popup is dismissed right after the request is sent, without waiting for a
                // reply.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Sends the order's number and money with the chosen type. Type 1 goes to wxpay and any other
     * value to alipay, and each success callback starts the matching platform payment.
     */
    private void pay(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("number", order.getNumber());
        map.put("type", type);
        map.put("money", order.getMoney());
        if (type == 1){
            //微信
            getPresenter().wxpay(map, true, true);
        }else{
            //支付宝
            getPresenter().alipay(map, true, true);
        }

    }


    /**
     * Message code that marks an Alipay result for mHandler. mHandler ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * mHandler is created as a field while the activity is built, so handleMessage runs on that
     * thread's looper and can update views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.i("Pay", "Pay:" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    Log.i("TAG", "resultStatus:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // After success, MEMBER_ALIPAY_PAY_RESULT is posted and the list reloads.
                        // The page stays open, unlike the WeChat path.
                        Toast.makeText(MemberCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        RxBus.getDefault().post(new ActionEvent("MEMBER_ALIPAY_PAY_RESULT"));
                        //刷新
                        refresh();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 only shows a confirming toast. Every other status shows a
                        // failure toast, and neither case reloads.
                        Toast.makeText(MemberCenterActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MemberCenterActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
                default:break;
            }
        }
    };

    /**
     * Pids 0 and 1 are ignored. If the user's own pid is 3, tapping pid 2 or 3 shows a toast,
     * while tapping pid 4 submits an order by that tier's name. When currentMember is null, any
     * pid from 2 up is submitted.
     */
    @Override
    public void onMemberItemClick(View view, int position) {
        Member member = datas.get(position);
        if (member != null) {
            //0级和1级是等级的描述 不能点击购买
            if (member.getPid() == 0 || member.getPid() == 1){
                return;
            }
            if (currentMember != null && member.getPid() <= currentMember.getPid()){
                showShortToast("当前已为" + currentMember.getIntro());
            }else{
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                map.put("name", member.getName());
                getPresenter().submitMember(map, true, true);
            }

        }
    }
}
