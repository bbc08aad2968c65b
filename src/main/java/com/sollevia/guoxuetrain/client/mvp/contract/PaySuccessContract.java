/*
 * Contract for a payment result screen. pays in the Presenter pairs with refreshSuccess, which
 * receives a PaySuccessResp, and refreshFailed, which receives an error message.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.mine.PaySuccessResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface PaySuccessContract {

    interface View extends BaseView{

        void refreshSuccess(PaySuccessResp res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Returns void, so the caller learns the outcome only from what the View is given.
         */
        public abstract void pays(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);
    }
}
