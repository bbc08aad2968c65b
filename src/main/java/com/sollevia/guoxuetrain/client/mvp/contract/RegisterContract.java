/*
 * Registration contract. The Presenter has register and sendSms requests. The View gets
 * refreshSuccess with a BaseRes or refreshFailed for the first, and sendSmsSuccess with a SendSms
 * bean or sendSmsFailed for the second.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseRes;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface RegisterContract {

    interface View extends BaseView{

        void refreshSuccess(BaseRes res);

        void refreshFailed(String errorMsg);

        void sendSmsSuccess(SendSms res);

        void sendSmsFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void register(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);

        /**
         * Independent of register at the type level; nothing here requires sendSms to be called
         * first.
         */
        public abstract void sendSms(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);
    }
}
