/*
 * Sends an SMS request and a password update through UpPwdModel and reports each to the view
 * through its own success and failure callbacks. The presenter holds no state between the two
 * calls, so it does not check that an SMS was sent before upPassword, and the map is passed to the
 * model as given. The view must be attached when either method is called.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.mvp.contract.UpPwdContract;
import com.sollevia.guoxuetrain.client.mvp.model.UpPwdModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class UpPwdPresenter extends UpPwdContract.Presenter {

    private Context mContext;

    private UpPwdModel model;

    public UpPwdPresenter(Context context) {
        this.mContext = context;
        model = new UpPwdModel();
    }

    @Override
    public void sendSms(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.sendSms(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // The result is cast to SendSms and handed over as is.
                    getView().sendSmsSuccess((SendSms) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().sendSmsFailed("发送验证码失败");
                }
            }
        });
    }

    @Override
    public void upPassword(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // The model call is named upPwd, and on success its result must be a BaseStringRes.
        model.upPwd(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // Only a fixed message reaches the view; e is dropped.
                    getView().refreshFailed("修改失败");
                }
            }
        });
    }
}
