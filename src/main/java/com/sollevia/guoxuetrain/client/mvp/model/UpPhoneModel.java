/*
 * Pairs a verification-code request with the mobile-number update request. Both methods hand an
 * API service observable built from the caller's map to the inherited subscribe.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class UpPhoneModel<T> extends BaseModel {


    //获取验证码
    public void sendSms(Context mContext, HashMap<String, Object> map, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // Uses the same sendSms API call as the shortcut and password models, so any of them can
        // request a code.
        subscribe(mContext, API.getApiService().sendSms(map), observerResponseListener, transformer, isDialog, isCancel);
    }

    //修改手机号
    public void upmobile(Context mContext, HashMap<String, Object> map, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // The listener comes before the transformer in the subscribe call, the reverse of this
        // method's parameters.
        subscribe(mContext, API.getApiService().updateMobile(map), observerResponseListener, transformer, isDialog, isCancel);
    }

}
