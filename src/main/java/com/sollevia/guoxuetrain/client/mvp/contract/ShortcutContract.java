/*
 * Pairs a view and a presenter for two requests, SMS sending and login. The presenter methods each
 * take a parameter map and two flags. Each request has its own success callback, which gets a
 * typed result, and its own failure callback, which gets a message string.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ShortcutContract {
    interface View extends BaseView {
        void refreshSendSmsSuccess(SendSms sendSms);

        void refreshSendSmsFailed(String msg);

        void refreshLoginSuccess(Login login);

        void refreshLoginFailed(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void sendSms(HashMap<String, Object> parameters, boolean isDialog,boolean isCancel);

        public abstract void login(HashMap<String, Object> parameters, boolean isDialog, boolean isCancel);
    }
}
