/*
 * Pairs a view and a presenter for two requests, SMS sending and password update, with separate
 * success and failure callbacks for each on the view. The shape matches UpPhoneContract except
 * that upPassword replaces upMobile.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface UpPwdContract {
    interface View extends BaseView {

        void sendSmsSuccess(SendSms s);

        void sendSmsFailed(String msg);
        /**
         * Typed as BaseStringRes, while the SMS success callback above gets SendSms.
         */
        void refreshSuccess(BaseStringRes s);

        void refreshFailed(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void sendSms(HashMap<String, Object> parameters, boolean isDialog,boolean isCancel);
        public abstract void upPassword(HashMap<String, Object> parameters, boolean isDialog,boolean isCancel);
    }
}
