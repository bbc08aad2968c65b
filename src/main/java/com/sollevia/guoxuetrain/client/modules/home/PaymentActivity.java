/*
 * Drives a checkout screen: it loads the order rows for the chosen goods, lets the user apply a
 * coupon to a row, submits the order, then starts a WeChat or Alipay payment. Control runs through
 * presenter callbacks: initPresenter requests the rows, refreshSuccess fills datas and totals
 * them, onShowCoupons and showPopup pick a coupon, userCouponSuccess reprices the row, the pay
 * button sends submitOrder, and submitOrderSuccess opens the pay-method sheet whose button calls
 * wxPay or alipay. Prices travel as strings on each PayOrder, with getCouPrice holding the price
 * after any coupon, and calulate folds them into mtotalPrice and mBigDecimal. Later steps read
 * state left by earlier callbacks, such as mPayOrder, coupon and mOrder.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.CouponsUserAdapter;
import com.sollevia.guoxuetrain.client.adapter.PayOrderAdapter;
import com.sollevia.guoxuetrain.client.alipay.PayResult;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.SubmitOrder;
import com.sollevia.guoxuetrain.client.bean.UserCoupon;
import com.sollevia.guoxuetrain.client.bean.home.GoodsDetail;
import com.sollevia.guoxuetrain.client.bean.home.PayOrder;
import com.sollevia.guoxuetrain.client.bean.home.SbOrders;
import com.sollevia.guoxuetrain.client.bean.mine.Coupon;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.PaymentContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.PaymentPresenter;
import com.sollevia.guoxuetrain.client.utils.CommonUtil;
import com.sollevia.guoxuetrain.client.utils.JsonUtils;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;
import com.sollevia.guoxuetrain.client.widget.popup.CommonPopupWindow;
import com.sollevia.guoxuetrain.client.wxapi.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as its own MVP view, receives the popup window's child-view callback, and is told by
 * PayOrderAdapter when a row's coupon area is tapped; one popupWindow field serves both the coupon
 * list and the pay-method sheet, and the guards in showPopup and showPayPopup build a new one only
 * when none is showing.
 */
public class PaymentActivity extends BaseMVPActivity<PaymentContract.View, PaymentContract.Presenter> implements CommonPopupWindow.ViewInterface, PaymentContract.View, PayOrderAdapter.OnShowCouponInerface {

    private static final String TAG = PaymentActivity.class.getSimpleName();
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.payment_order_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_pay_cancel)
    TextView tvPayCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private PayOrderAdapter adapter;
    private CommonPopupWindow popupWindow;
    /**
     * Same list instance handed to PayOrderAdapter in initView, so refreshSuccess edits it in
     * place and then notifies the adapter instead of replacing it.
     */
    private List<PayOrder> datas = new ArrayList<>();
    /**
     * Sum of every row's post-coupon price, rebuilt by calulate(); showPopup also compares it with
     * a coupon's minimum spend.
     */
    private double mtotalPrice = 0;
    private int mtotalCount = 0;
    private TextView tvCouPriceView;
    private double mCouponPrice = 0;
    /**
     * Last coupon tapped in the coupon popup; userCouponSuccess subtracts its money from
     * mPayOrder's price.
     */
    private Coupon coupon;
    /**
     * Row whose coupon list is open, set by onShowCoupons; the coupon callback writes its coupon
     * id and money, and userCouponSuccess writes its price.
     */
    private PayOrder mPayOrder;
    /**
     * Server reply to submitOrder; wxPay and alipay read its number and money, and the pay sheet
     * is opened only after it is set.
     */
    private SubmitOrder mOrder;
    private GoodsDetail mGoodsDetail;
    private ArrayList<String> goods_ids;
    private ArrayList<String> cart_ids;
    /**
     * Intent extra naming the entry point; only the value "Cart" makes cart_ids be read and sent
     * as car_id.
     */
    private String from;
    /**
     * Order total rounded to two decimals, shown on screen and in the pay sheet and sent as
     * all_money.
     */
    private BigDecimal mBigDecimal;
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Holds the string returned to alipayOrderSuccess, which newRunnableTask passes unchanged to
     * PayTask.payV2.
     */
    private String RSA_PRIVATE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("确认订单");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is bound to the still-empty datas list; rows appear once refreshSuccess
        // fills it and notifies the adapter.
        adapter = new PayOrderAdapter(mContext, datas);
        adapter.setOnShowCouponInerface(this);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_pay, R.id.tv_pay_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                HashMap<String, Object> map = new HashMap<>();
                List<SbOrders> sbOrders = new ArrayList<>();
                // Builds one SbOrders per row from its current coupon state, so a coupon counts
                // only if it was applied before paying.
                for (PayOrder payOrder : datas) {
                    // One entry per row: price is the row's price before the coupon, fact_price
                    // the coupon-adjusted price paid, with the chosen coupon id and money.
                    SbOrders sbOrder = new SbOrders(payOrder.getPrice(), payOrder.getCouPrice(),
                            String.valueOf(payOrder.getNum()), payOrder.getCouMoney(),
                            String.valueOf(payOrder.getCouId()), String.valueOf(payOrder.getId()),
                            String.valueOf(payOrder.getSid()));
                    sbOrders.add(sbOrder);
                }
                // With no rows nothing is sent; if building the JSON throws, the stack trace is
                // printed and no order is submitted.
                if (sbOrders.size() != 0) {
                    try {
                        String jsonStr = JsonUtils.ordersToJson(sbOrders);
                        Log.i("TAG", "orders:" + jsonStr);
                        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                        // Sends the rounded total from calulate(), e.g. rows of 30 and 19.5 give
                        // 49.50.
                        map.put("all_money", mBigDecimal);
                        // Cart orders also carry the cart ids read in initPresenter.
                        if (from.equals("Cart")) {
                            map.put("car_id", cart_ids);
                        }
                        map.put("order", jsonStr);
                        Log.i("TAG", "ordersMap keys:" + map.keySet());
                        getPresenter().submitOrder(map, true, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.tv_pay_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    public void showPayPopup() {
        // Builds a new sheet only when no popup is showing, which also keeps it from opening over
        // the coupon popup.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // Inflated only so its measured height can size the window; the window itself is
            // created from the layout id.
            View upView = LayoutInflater.from(this).inflate(R.layout.popup_payment, null);
            CommonUtil.measureWidthAndHeight(upView);
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_payment)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setViewOnclickListener(this)
                    .create();
            popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the payment layout gets wiring here; any other layout id is ignored.
        switch (layoutResId) {
            case R.layout.popup_payment:
                initPayMethods(view);
                break;
            default:
                break;
        }
    }

    private void initPayMethods(View view) {
        RelativeLayout rlWxPay = view.findViewById(R.id.rl_pay_wx);
        RelativeLayout rlAlipay = view.findViewById(R.id.rl_pay_alipay);
        RelativeLayout rlPda = view.findViewById(R.id.rl_pay_pda);
        RelativeLayout rlBank = view.findViewById(R.id.rl_pay_bank);
        CheckBox ckWx = view.findViewById(R.id.ck_wx);
        CheckBox ckAlipay = view.findViewById(R.id.ck_alipay);
        CheckBox ckPda = view.findViewById(R.id.ck_pda);
        TextView tvMoney = view.findViewById(R.id.tv_pay_money);
        Button btnPay = view.findViewById(R.id.btn_pay_commit);
        // Shows the total from calulate(), not the money held in mOrder.
        tvMoney.setText("¥" + mBigDecimal);
        // The row taps make the three check boxes behave as a single choice; rlBank gets no
        // listener.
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
                // Only a checked ckWx picks wxPay; ckAlipay, ckPda or no box at all falls through
                // to alipay(), and the sheet is dismissed in every case.
                if (ckWx.isChecked()) {
                    wxPay();
                } else {
                    alipay();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // Needs mOrder from submitOrderSuccess; sends its number and money with type 1, and the
        // reply arrives in wxpayOrderSuccess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("number", mOrder.getNumber());
        map.put("money", mOrder.getMoney());
        map.put("type", 1);
        getPresenter().wxpay(map, true, true);
    }

    /**
     * 支付宝支付
     */
    private void alipay() {
        // Same request as wxPay except type 2 and the alipayOrder call; the reply arrives in
        // alipayOrderSuccess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("number", mOrder.getNumber());
        map.put("money", mOrder.getMoney());
        map.put("type", 2);
        getPresenter().alipayOrder(map, true, true);
    }

    @Override
    public void initPresenter() {
        // Runs the first request of the screen: reads the entry point and goods ids from the
        // intent and asks for the order rows, which come back in refreshSuccess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        from = getIntent().getStringExtra("from");
        goods_ids = getIntent().getStringArrayListExtra("GOODS_IDS");
        // Expects the "from" extra to be present; only cart entries add car_id.
        if (from.equals("Cart")) {
            cart_ids = getIntent().getStringArrayListExtra("CART_IDS");
            map.put("car_id", cart_ids);
        }
        map.put("id", goods_ids);   //商品id
        Log.d(TAG, "initPresenter: " + map.keySet());
        getPresenter().getOrder(map, true, true);
    }
    @Override
    public PaymentContract.Presenter createPresenter() {
        return new PaymentPresenter(this);
    }

    @Override
    public PaymentContract.View createView() {
        return this;
    }

    /**
     * 获取订单信息成功
     * @param baseResponse
     */
    @Override
    public void refreshSuccess(BaseListStringResp<PayOrder> baseResponse) {
        // Any code other than "200" only shows the server message; rows and totals stay as they
        // were.
        if (baseResponse.getCode().equals("200")) {
            List<PayOrder> payOrders = baseResponse.getList();
            if (payOrders != null) {
                datas.clear();
                datas.addAll(payOrders);
                // Resets each row's post-coupon price to its list price, so a reload drops coupon
                // prices applied earlier.
                for (PayOrder payOrder : datas) {
                    payOrder.setCouPrice(payOrder.getPrice());
                }
                adapter.setRank(baseResponse.getRank());
                adapter.notifyDataSetChanged();
                calulate();
            }
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    /**
     * Recomputes totals from scratch: sums each non-empty getCouPrice, e.g. "30" and "19.5" give
     * mtotalPrice 49.5 and mBigDecimal 49.50, shown as ¥49.50; rows with an empty price still
     * count in mtotalCount but add nothing.
     */
    private void calulate() {
        mtotalPrice = 0;
        mtotalCount = 0;
        for (int i = 0; i < datas.size(); i++) {
            PayOrder payOrder = datas.get(i);
            mtotalCount++;
            if (!TextUtils.isEmpty(payOrder.getCouPrice())) {
                mtotalPrice = mtotalPrice + Double.parseDouble(payOrder.getCouPrice());
                // Locale.US keeps a dot as the decimal mark so BigDecimal can parse the string,
                // rounded to two places; if no row has a price, mBigDecimal keeps its earlier
                // value.
                mBigDecimal = new BigDecimal(String.format(Locale.US, "%.2f", mtotalPrice));
            }
        }
        tvTotalPrice.setText("¥" + mBigDecimal);
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public void refreshCouponsSuccess(BaseListStringResp<Coupon> baseListStringResp) {
        // An empty coupon list still opens the popup, which then shows its empty view; a null list
        // opens nothing.
        if (baseListStringResp.getCode().equals("200")) {
            List<Coupon> coupons = baseListStringResp.getList();
            if (coupons != null) {
                showPopup(coupons);
            }
        }else{
            showShortToast("" + baseListStringResp.getMsg());
        }
    }

    @Override
    public void refreshCouponsFailed(String msg) {

    }

    @Override
    public void userCouponSuccess(UserCoupon userCoupon) {
        if (userCoupon.getCode().equals("200")) {
            // Reprices only the tapped row: list price minus coupon money, e.g. 100 and 20 give
            // 80.00.
            mCouponPrice = Double.parseDouble(mPayOrder.getPrice()) - Double.parseDouble(coupon.getMoney());
            // This local BigDecimal only formats the row price; the field total is rebuilt by
            // calulate() below.
            BigDecimal mBigDecimal = new BigDecimal(String.format(Locale.US, "%.2f", mCouponPrice));
            mPayOrder.setCouPrice(String.valueOf(mBigDecimal));
            adapter.notifyDataSetChanged();
            calulate();
        } else {
            showShortToast("" + userCoupon.getMsg());
        }
    }

    @Override
    public void userCouponFailed(String msg) {

    }

    @Override
    public void submitOrderSuccess(SubmitOrder submitOrder) {
        // Stores the created order that both payment methods read, then opens the pay-method
        // sheet.
        if (submitOrder.getCode().equals("200")) {
            mOrder = submitOrder;
            if (mOrder != null) {
                showPayPopup();
            }
        } else {
            showShortToast("" + submitOrder.getMsg());
        }
    }

    @Override
    public void submitOrderFailed(String msg) {

    }

    @Override
    public void alipayOrderSuccess(String baseStringRes) {
        // Keeps the returned string and pays on a worker thread; a null reply does nothing.
        if (baseStringRes != null) {
            RSA_PRIVATE = baseStringRes;
            newRunnableTask();
        }
    }

    /**
     * PayTask.payV2 is a blocking call, so it runs off the main thread, and its result map is sent
     * to mHandler under SDK_PAY_FLAG for the UI work.
     */
    private void newRunnableTask() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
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
    public void alipayOrderFailed(String msg) {

    }

    @Override
    public void wxpayOrderSuccess(WxPayResult wxPayResult) {
        // Fills a PayReq from the server's partner id, prepay id, nonce, timestamp and sign, then
        // sends it through the shared BaseApplication.iwxapi on a new thread; no result is handled
        // in this class.
        if (wxPayResult != null) {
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
                    request.extData= "Buy";
                    BaseApplication.iwxapi.sendReq(request);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void wxpayOrderFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    private int currentPos = 0;
    @Override
    public void onShowCoupons(View view, View showView, int position) {
        // Remembers the tapped row before fetching its coupons, because the coupon callback and
        // userCouponSuccess change mPayOrder rather than a row passed to them; the request sends
        // that row's id.
        mPayOrder = datas.get(position);
        if (mPayOrder != null) {
            currentPos = position;
            tvCouPriceView = (TextView)showView;
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", BaseApplication.getSharedPreferences().getString("userId",""));
            map.put("token", BaseApplication.getSharedPreferences().getString("token",""));
            map.put("id", mPayOrder.getId());
            getPresenter().getCoupons(map, true, true);
        }
    }

    /**
     * Shows the coupon list in a bottom sheet unless a popup is already showing; the window is
     * built from the already inflated upView, so its listeners are set directly here.
     */
    public void showPopup(final List<Coupon> coupons) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            View upView = LayoutInflater.from(this).inflate(R.layout.include_payment_discount, null);
            CommonUtil.measureWidthAndHeight(upView);
            RecyclerView recyclerView = upView.findViewById(R.id.order_coupons_recyclerView);
            LinearLayout llCouponsEmpty = upView.findViewById(R.id.ll_coupons_empty);
            ImageView ivClose = upView.findViewById(R.id.iv_close_discount);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            final CouponsUserAdapter couponsAdapter = new CouponsUserAdapter(mContext, coupons);
            recyclerView.setAdapter(couponsAdapter);
            couponsAdapter.setOnCouponUserInterface(new CouponsUserAdapter.OnCouponUserInterface() {
                @Override
                public void onCouponUser(View view, int position) {
                    coupon = coupons.get(position);
                    if (coupon != null) {
                        String minMoney = coupon.getMin_money();
                        // The minimum is checked against the whole order total, e.g. a total of
                        // 49.5 against min_money "50" rejects the coupon.
                        if (mtotalPrice < Double.parseDouble(minMoney)) {   //≥该价格时，才可以使用该优惠券
                            showShortToast("该优惠券不可使用");
                        } else {
                            // The row's coupon id and money are set before the server confirms and
                            // go into SbOrders at submit time; its price changes only in
                            // userCouponSuccess.
                            mPayOrder.setCouId(String.valueOf(coupon.getId()));
                            mPayOrder.setCouMoney(coupon.getMoney());
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                            map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                            map.put("id", coupon.getId());   //优惠券id
                            map.put("cid", mPayOrder.getId());
                            getPresenter().userCoupon(map, false, false);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                }
            });
            // An empty coupon list shows the empty-state view instead of the list.
            if (couponsAdapter.getItemCount() == 0) {
                llCouponsEmpty.setVisibility(View.VISIBLE);
            } else{
                llCouponsEmpty.setVisibility(View.GONE);
            }
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(upView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setViewOnclickListener(this)
                    .create();
            popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.i("Pay", "Pay:" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    Log.i("TAG", "resultStatus:" + resultStatus);
                    //判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only this branch leaves the screen, opening PaymentSuccessActivity and
                        // finishing this one; the other outcomes keep the user here.
                        Intent intent = new Intent(PaymentActivity.this, PaymentSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        //resultStatus为8000，则代表支付结果未知，有可能已经支付成功
                        Toast.makeText(PaymentActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        //其他支付结果都不会代表支付成功
                        Toast.makeText(PaymentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };



}
