/*
 * Drives phone binding: one call requests an SMS code and another submits the binding. Both
 * forward the caller's map and flags to a BindPhoneModel with the attached view's lifecycle
 * transformer. Each call reports to its own pair of view callbacks, so code-sending results never
 * reach the bind callbacks.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.contract.BindPhoneContract;
import com.sollevia.guoxuetrain.client.mvp.model.BindPhoneModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class BindPhonePresenter extends BindPhoneContract.Presenter {

    /**
     * One model instance, created in the constructor, serves both requests.
     */
    private BindPhoneModel model;
    private Context mContext;

    public BindPhonePresenter(Context context) {
        super();
        this.mContext = context;
        this.model = new BindPhoneModel();
    }

    @Override
    public void sendSms(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // getView() is read before the request starts, so the view must already be attached or
        // this line fails.
        model.sendSms(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // A late response after the view detaches is dropped here rather than delivered.
                if (getView() == null) {
                    return;
                }
                // Success is cast to SendSms, so a different response type throws here.
                getView().refreshSendSmsSuccess((SendSms) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                // The failure text is fixed and the throwable's details are discarded.
                getView().refreshSendSmsFailed("发送短信失败");
            }
        });
    }

    @Override
    public void bind(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.bindPhone(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() == null) {
                    return;
                }
                // A successful binding yields a Login rather than a SendSms and goes to
                // refreshSuccess, keeping it apart from the SMS callbacks.
                getView().refreshSuccess((Login) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                // A failed binding is reported through refreshFailed, separate from
                // refreshSendSmsFailed, so the view can tell which step failed.
                getView().refreshFailed("绑定失败");
            }
        });
    }
}
