/*
 * Backs a goods detail screen with seven requests through GoodsDetailModel: loading details,
 * adding to the shopping cart, collecting, booking an appointment, fetching a chat user, listing
 * coupons and receiving a coupon. Each request passes the caller's map, the dialog flags and the
 * view's lifecycle binding, and routes its reply to its own pair of success and failure callbacks
 * on the view. The requests share only the context and the model, and none of them depends on
 * another's result.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.home.ChatResp;
import com.sollevia.guoxuetrain.client.bean.home.GoodsDetailResp;
import com.sollevia.guoxuetrain.client.mvp.contract.GoodsDetailContract;
import com.sollevia.guoxuetrain.client.mvp.model.GoodsDetailModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class GoodsDetailPresenter extends GoodsDetailContract.Presenter {

    private Context mContext;
    /**
     * A single model instance, built in the constructor, serves every request below.
     */
    private GoodsDetailModel model;

    public GoodsDetailPresenter(Context context) {
        this.mContext = context;
        model = new GoodsDetailModel<>();
    }

    @Override
    public void goodsDetail(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Delegates to goodsDetails; getView() is used unchecked, so call this only while a view
        // is attached.
        model.goodsDetails(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().refreshSuccess((GoodsDetailResp) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshFailed("获取失败");
            }
        });
    }

    @Override
    public void addShopping(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        model.addShopping(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // Cart, collection, appointment and coupon-receipt replies are all cast to
                // BaseStringRes; only the detail, chat-user and coupon-list replies use dedicated
                // types.
                if (getView() != null)
                    getView().addShoppingCartSuccess((BaseStringRes) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // 添加购物车失败 means "adding to the shopping cart failed"; as on every error path here,
                // the exception is dropped.
                if (getView() != null)
                    getView().addShoppingCartFailed("添加购物车失败");
            }
        });
    }

    @Override
    public void collectionGoods(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Calls the model's collection method; on failure the view gets 收藏失败 ("collect failed").
        model.collection(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().collectionGoodsSuccess((BaseStringRes) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().collectionGoodsFailed("收藏失败");
            }
        });
    }

    @Override
    public void appointment(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Same attached-view precondition; a failed appointment reports 预约失败 ("appointment
        // failed").
        model.appointment(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().appointmentSuccess((BaseStringRes) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().appointmentFailed("预约失败");
            }
        });
    }

    @Override
    public void getChatUser(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // The chat-user reply is cast to ChatResp, and a failure reports 获取失败 ("fetch failed").
        model.getChatUser(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().refreshChatUserSuccess((ChatResp) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshChatUserFailed("获取失败");
            }
        });
    }

    @Override
    public void getCoupons(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        model.getCoupons(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The coupon list arrives as a BaseListStringResp, unlike receiveCoupon's
                // BaseStringRes result.
                if (getView() != null)
                    getView().refreshCouponsSuccess((BaseListStringResp) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshCouponsFailed("获取失败");
            }
        });
    }

    @Override
    public void receiveCoupon(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Receiving a coupon is a separate request from listing coupons; a failure reports 领取失败
        // ("receive failed").
        model.receiveCoupon(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {

            @Override
            public void onNext(Object data) {
                // The null check covers replies that arrive after getView() has started returning
                // null.
                if(getView()!=null)
                    getView().receiveCouponSuccess((BaseStringRes) data);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(getView()!=null)
                    getView().receiveCouponFailed("领取失败");
            }
        });
    }
}
