/*
 * Checkout contract with six Presenter requests and six matching View callback pairs: getOrder,
 * getCoupons, submitOrder, userCoupon, alipayOrder and wxpay. The list responses use
 * BaseListStringResp of PayOrder or Coupon. The other success callbacks carry a SubmitOrder, a
 * UserCoupon, a String or a WxPayResult.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.SubmitOrder;
import com.sollevia.guoxuetrain.client.bean.UserCoupon;
import com.sollevia.guoxuetrain.client.bean.home.PayOrder;
import com.sollevia.guoxuetrain.client.bean.mine.Coupon;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;
import com.sollevia.guoxuetrain.client.wxapi.WxPayResult;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface PaymentContract {

    interface View extends BaseView{

        /**
         * The first pair delivers a list wrapper of PayOrder items, not a single order object.
         */
        void refreshSuccess(BaseListStringResp<PayOrder> res);

        void refreshFailed(String errorMsg);

        void refreshCouponsSuccess(BaseListStringResp<Coupon> res);

        void refreshCouponsFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * The submit result arrives as a SubmitOrder bean, the same type that MemberContract's
         * submitMemberSuccess receives.
         */
        void submitOrderSuccess(SubmitOrder data);

        void submitOrderFailed(String errorMsg);

        void userCouponSuccess(UserCoupon res);

        void userCouponFailed(String errorMsg);

        void alipayOrderSuccess(String msg);

        void alipayOrderFailed(String errorMsg);

        void wxpayOrderSuccess(WxPayResult res);

        void wxpayOrderFailed(String errorMsg);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getOrder(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        public abstract void getCoupons(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        public abstract void submitOrder(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        public abstract void userCoupon(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        public abstract void alipayOrder(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        /**
         * Named wxpay, as in MemberContract, while the matching View callbacks here are
         * wxpayOrderSuccess and wxpayOrderFailed.
         */
        public abstract void wxpay(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
