/*
 * Contract for resetting a forgotten password, with two request and response pairs. forgetPassword
 * is answered through refreshSuccess with a BaseRes or through refreshFailed with a message.
 * sendSms is answered through refreshSendSmsSuccess with a SendSms or through
 * refreshSendSmsFailed. Both calls take a parameter map plus the dialog and cancelable flags.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseRes;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 忘记密码
 */
public interface ForgetContract {

    interface View extends BaseView {
        /**
         * 忘记密码刷新成功
         * @param baseResponse
         */
        void refreshSuccess(BaseRes baseResponse);

        /**
         * 忘记密码刷新失败
         * @param msg
         */
        void refreshFailed(String msg);

        /**
         * 发送短信验证码刷新成功
         * @param sendSms
         */
        void refreshSendSmsSuccess(SendSms sendSms);

        /**
         * 发送短信验证码刷新失败
         * @param msg
         */
        void refreshSendSmsFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 忘记密码
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void forgetPassword(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
        /**
         * 发送短信验证码
         */
        public abstract void sendSms(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
