/*
 * Order contract covering four actions: orders, refund, confirm and cancelRefund. Each Presenter
 * request has a matching success/failure pair on the View. The list returns a BaseListStringResp
 * of Order, while each of the other three returns a plain BaseStringRes.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.Order;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface OrdersContract {

    interface View extends BaseView{

        void refreshSuccess(BaseListStringResp<Order> res);

        void refreshFailed(String errorMsg);

        /**
         * The action callbacks take a BaseStringRes rather than an Order, so a view that needs
         * updated order data must obtain it some other way.
         */
        void refundSuccess(BaseStringRes res);

        void refundFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * Declared after bindLifecycle but still part of the same View, so implementers must
         * supply it too.
         */
        void confirmSuccess(BaseStringRes res);

        void confirmFailed(String msg);

        void cancelRefundSuccess(BaseStringRes res);

        void cancelRefundFailed(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * All four requests use the same map-plus-two-flags shape and return nothing.
         */
        public abstract void orders(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        public abstract void refund(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        public abstract void confirm(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        public abstract void cancelRefund(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
