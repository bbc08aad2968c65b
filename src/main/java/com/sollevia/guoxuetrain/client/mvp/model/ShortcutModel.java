/*
 * Wraps two server calls, the verification-code request and login, for a presenter to use. Each
 * method builds the request from the caller's map through the shared API service and hands it to
 * the inherited subscribe with the caller's listener, transformer and two flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ShortcutModel<T> extends BaseModel {

    //获取验证码
    public void sendSms(Context mContext, HashMap<String, Object> map, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // subscribe takes the listener before the transformer, the reverse of this method's own
        // parameter order, so keep them swapped when adding similar calls.
        subscribe(mContext, API.getApiService().sendSms(map), observerResponseListener, transformer, isDialog, isCancel);
    }

    //登录
    public void login(Context mContext, HashMap<String, Object> map, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        subscribe(mContext, API.getApiService().login(map), observerResponseListener, transformer, isDialog, isCancel);
    }


}
