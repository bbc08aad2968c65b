/*
 * Forwards six requests for the view (fetching the order, two coupon calls, submitting the order
 * and two payment calls) to one PaymentModel and routes each outcome back. Every method hands the
 * model the stored context, its map and dialog flags, the view's bindLifecycle() result and an
 * anonymous listener. On success the listener casts the result to the type its view callback
 * expects. On error it drops the exception and sends fixed failure text. Each callback first
 * checks that a view is still attached.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.SubmitOrder;
import com.sollevia.guoxuetrain.client.bean.UserCoupon;
import com.sollevia.guoxuetrain.client.mvp.contract.PaymentContract;
import com.sollevia.guoxuetrain.client.mvp.model.PaymentModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;
import com.sollevia.guoxuetrain.client.wxapi.WxPayResult;

import java.util.HashMap;

public class PaymentPresenter extends PaymentContract.Presenter{
    /**
     * Context captured at construction and handed to every model call; the presenter keeps it for
     * its whole life.
     */
    private Context mContext;
    /**
     * Single model instance created in the constructor and shared by all six request methods.
     */
    private PaymentModel model;
    public PaymentPresenter(Context context){
        this.mContext=context;
        model=new PaymentModel();
    }

    @Override
    public void getOrder(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // Needs an attached view when called, because bindLifecycle() is read from getView()
        // directly; only the callbacks below allow for the view having gone away.
        model.getOrder(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The reply can arrive after the view detaches, so each callback re-reads
                // getView() and skips delivery when it is null.
                if (getView() != null) {
                    // The model's result is cast unchecked, so any other type reaching here throws
                    // ClassCastException in this callback.
                    getView().refreshSuccess((BaseListStringResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The exception detail is discarded; the view only ever sees this fixed text.
                    getView().refreshFailed("获取订单失败");
                }
            }
        });
    }

    @Override
    public void getCoupons(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        model.getCoupons(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshCouponsSuccess((BaseListStringResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshCouponsFailed("获取失败");
                }
            }
        });
    }

    @Override
    public void userCoupon(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        model.userCoupon(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // Unlike the list calls above, success here carries a UserCoupon rather than a
                    // BaseListStringResp.
                    getView().userCouponSuccess((UserCoupon) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().userCouponFailed("使用失败");
                }
            }
        });
    }

    @Override
    public void submitOrder(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        model.submitOrder(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().submitOrderSuccess((SubmitOrder) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().submitOrderFailed("提交订单失败");
                }
            }
        });
    }

    @Override
    public void alipayOrder(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // Success yields a plain String, which is delivered to the view as-is.
        model.alipay(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().alipayOrderSuccess((String) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().alipayOrderFailed("支付失败");
                }
            }
        });
    }

    @Override
    public void wxpay(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        model.wxpay(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // Success carries a WxPayResult object instead of the String that the alipay
                    // call returns.
                    getView().wxpayOrderSuccess((WxPayResult) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // This is the same failure text as the other payment call, so the view tells
                    // them apart only by which callback fires.
                    getView().wxpayOrderFailed("支付失败");
                }
            }
        });
    }
}
