/*
 * Refund contract with one request and one callback pair. refund in the Presenter corresponds to
 * refundSuccess, which receives a BaseStringRes, and refundFailed, which receives a message
 * string.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface RefundContract {

    interface View extends BaseView{

        void refundSuccess(BaseStringRes res);

        void refundFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Has the same name and signature as OrdersContract's refund, but is declared on a
         * separate Presenter type.
         */
        public abstract void refund(HashMap<String,Object> params, boolean isShowDialog, boolean cancelable);
    }
}
