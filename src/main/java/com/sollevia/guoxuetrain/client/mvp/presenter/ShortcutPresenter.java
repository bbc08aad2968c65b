/*
 * Sends an SMS request and a login request through ShortcutModel and reports each outcome to the
 * view. Both methods share the context and model set in the constructor. The view must be attached
 * when either method is called, because its lifecycle binding is read up front. The callbacks
 * re-check the view, since it may be gone by the time a response comes back. Nothing here enforces
 * that sendSms runs before login.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.contract.ShortcutContract;
import com.sollevia.guoxuetrain.client.mvp.model.ShortcutModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class ShortcutPresenter extends ShortcutContract.Presenter {

    private Context mContext;

    private ShortcutModel model;

    public ShortcutPresenter(Context context) {
        this.mContext = context;
        model = new ShortcutModel();
    }

    @Override
    public void sendSms(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.sendSms(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // The model's result must be a SendSms; any other type would throw
                    // ClassCastException here.
                    getView().refreshSendSmsSuccess((SendSms) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshSendSmsFailed("发送失败");
                }
            }
        });
    }

    @Override
    public void login(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.login(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // Login success hands the cast Login object straight to the view; this
                    // presenter stores none of it.
                    getView().refreshLoginSuccess((Login) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshLoginFailed("登录失败");
                }
            }
        });
    }
}
