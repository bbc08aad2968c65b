/*
 * Drives a password-reset flow through ForgetModel. sendSms requests a verification code and
 * forgetPassword submits the change, each with the caller's map and the view's lifecycle binding.
 * Results reach the view as SendSms or BaseRes, and errors give it only fixed text. Nothing here
 * enforces an order between the two calls, so sequencing is up to the caller.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseRes;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.contract.ForgetContract;
import com.sollevia.guoxuetrain.client.mvp.model.ForgetModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class ForgetPresenter extends ForgetContract.Presenter {

    private Context mContext;
    private ForgetModel model;

    public ForgetPresenter(Context context) {
        this.mContext = context;
        model = new ForgetModel<>();
    }

    @Override
    public void sendSms(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // getView() is dereferenced before the request starts, so the view must already be
        // attached.
        model.sendSms(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object data) {
                if (getView() != null)
                    getView().refreshSendSmsSuccess((SendSms) data);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // 发送验证码失败 means "sending the verification code failed"; the exception itself is
                // not forwarded.
                if (getView() != null)
                    getView().refreshSendSmsFailed("发送验证码失败");
            }
        });
    }

    @Override
    public void forgetPassword(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Needs an attached view at call time. The reply is cast to BaseRes, not to the
        // BaseStringRes used by other presenters.
        model.forgetPassword(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object data) {
                if (getView() != null)
                    getView().refreshSuccess((BaseRes) data);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // 修改密码失败 means "changing the password failed".
                if (getView() != null)
                    getView().refreshFailed("修改密码失败");
            }
        });
    }
}
