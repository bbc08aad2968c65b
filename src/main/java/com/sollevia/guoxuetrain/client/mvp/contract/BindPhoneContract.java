/*
 * Contract for binding a phone number, with two request and response pairs. bind is answered
 * through refreshSuccess with a Login or through refreshFailed with a message. sendSms is answered
 * through refreshSendSmsSuccess with a SendSms or through refreshSendSmsFailed. Both requests take
 * a parameter map plus the dialog and cancelable flags.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 绑定手机
 */
public interface BindPhoneContract {

    interface View extends BaseView {
        /**
         * 绑定手机号刷新成功
         * @param login
         */
        void refreshSuccess(Login login);

        /**
         * 绑定手机号刷新失败
         * @param msg
         */
        void refreshFailed(String msg);

        /**
         * 发送验证码成功
         * @param sendSms
         */
        void refreshSendSmsSuccess(SendSms sendSms);
        /**
         * 发送验证码失败
         * @param msg
         */
        void refreshSendSmsFailed(String msg);
        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 绑定手机号
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void bind(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * Requests a verification code; its outcome belongs to the refreshSendSms callbacks, not
         * to refreshSuccess.
         */
        public abstract void sendSms(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
