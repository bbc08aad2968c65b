/*
 * Contract for the user's coupons. The presenter's coupons call takes a request map and the dialog
 * and cancelable flags. The view receives a CouponResp in refreshSuccess or a message in
 * refreshFailed, and bindLifecycle supplies the lifecycle transformer for those streams.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.mine.CouponResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 优惠券
 */
public interface CouponsContract {

    interface View extends BaseView {
        /**
         * 优惠券刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(CouponResp baseResponse);

        /**
         * 优惠券刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 优惠券
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void coupons(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
