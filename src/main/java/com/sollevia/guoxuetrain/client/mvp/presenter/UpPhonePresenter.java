/*
 * Sends an SMS request and a mobile-number update through UpPhoneModel and reports each result to
 * the view. The two requests are independent here: upMobile does not wait for or check sendSms, so
 * any ordering is up to the caller. Both read the view's lifecycle binding on entry, so a view
 * must be attached, and both callbacks skip the view if it has gone.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.contract.UpPhoneContract;
import com.sollevia.guoxuetrain.client.mvp.model.UpPhoneModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class UpPhonePresenter extends UpPhoneContract.Presenter {

    private Context mContext;

    private UpPhoneModel model;

    public UpPhonePresenter(Context context) {
        this.mContext = context;
        model = new UpPhoneModel();
    }

    @Override
    public void sendSms(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.sendSms(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // SMS success carries a SendSms, while the update below carries a
                    // BaseStringRes; each goes to its own callback pair.
                    getView().sendSmsSuccess((SendSms) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().sendSmsFailed("发送短信失败");
                }
            }
        });
    }

    @Override
    public void upMobile(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.upmobile(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // Fixed message only; e is not forwarded.
                    getView().refreshFailed("修改失败");
                }
            }
        });
    }
}
