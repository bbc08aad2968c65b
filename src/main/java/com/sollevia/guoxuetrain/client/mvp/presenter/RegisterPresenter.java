/*
 * Sends the SMS-code and registration requests through one RegisterModel and reports each result
 * to the view. Unlike the presenters that pass fixed failure text, both error paths here run the
 * exception through ExceptionHandle.handleException and forward its message. The view therefore
 * shows whatever text that handler derives.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseRes;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.contract.RegisterContract;
import com.sollevia.guoxuetrain.client.mvp.model.RegisterModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class RegisterPresenter extends RegisterContract.Presenter{


    private Context mContext;
    private RegisterModel model;
    public RegisterPresenter(Context context) {
        this.mContext = context;
        model = new RegisterModel();
    }
    @Override
    public void sendSms(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // Needs a non-null view on entry; the view's bindLifecycle() result goes to the model
        // along with the map and dialog flags.
        model.sendSms(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().sendSmsSuccess((SendSms) o);
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().sendSmsFailed(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }
    @Override
    public void register(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // The model method is named regist; its success object is cast to BaseRes and reported
        // through refreshSuccess.
        model.regist(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseRes) o);
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // Failure text comes from handleException(e).message, so it can vary per error
                    // instead of being fixed.
                    getView().refreshFailed(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }
}
