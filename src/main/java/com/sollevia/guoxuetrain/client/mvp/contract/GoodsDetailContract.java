package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.home.ChatResp;
import com.sollevia.guoxuetrain.client.bean.home.GoodsDetailResp;
import com.sollevia.guoxuetrain.client.bean.mine.Coupon;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 商品详情
 */
public interface GoodsDetailContract {

    /**
     * Each request below has its own success and failure pair. The names line up, for example
     * receiveCoupon with receiveCouponSuccess and receiveCouponFailed.
     */
    interface View extends BaseView {
        /**
         * 商品详情刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(GoodsDetailResp baseResponse);

        /**
         * 商品详情刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        /**
         * 可用优惠券成功
         * @param baseResponse
         */
        void refreshCouponsSuccess(BaseListStringResp<Coupon> baseResponse);

        /**
         * 获取领取优惠券失败
         * @param msg
         */
        void refreshCouponsFailed(String msg);

        /**
         * 商品收藏成功
         * @param baseStringRes
         */
        void collectionGoodsSuccess(BaseStringRes baseStringRes);

        /**
         * 商品收藏失败
         *
         * @param msg
         */
        void collectionGoodsFailed(String msg);

        /**
         * 领取优惠券失败
         * @param msg
         */
        void receiveCouponFailed(String msg);

        /**
         * 领取优惠券成功
         * @param baseStringRes
         */
        void receiveCouponSuccess(BaseStringRes baseStringRes);

        /**
         * 加入购物车失败
         * @param msg
         */
        void addShoppingCartFailed(String msg);

        /**
         * 加入购物车成功
         * @param baseStringRes
         */
        void addShoppingCartSuccess(BaseStringRes baseStringRes);

        /**
         * 预约失败
         * @param msg
         */
        void appointmentFailed(String msg);

        /**
         * 预约成功
         * @param baseStringRes
         */
        void appointmentSuccess(BaseStringRes baseStringRes);

        /**
         * 获取聊天云信用户信息成功
         * @param baseStringRes
         */
        void refreshChatUserSuccess(ChatResp baseStringRes);

        /**
         * 获取聊天云信用户信息失败
         * @param msg
         */
        void refreshChatUserFailed(String msg);
        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * Seven requests share one signature. Only the method called decides which callback pair
     * receives the result.
     */
    abstract class Presenter extends BasePresenter<View> {
        /**
         * 商品详情
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void goodsDetail(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 可用优惠券
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void getCoupons(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 领取优惠券
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void receiveCoupon(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 商品收藏
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void collectionGoods(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
        /**
         * 加入购物车
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void addShopping(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
        /**
         * 预约
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void appointment(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 获取聊天云信用户信息
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void getChatUser(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
