/*
 * Sends the requests that change the nickname, the email or the mobile number. Each method picks
 * one API service call, feeds it the caller's map and passes it to the inherited subscribe with
 * the same listener, transformer and flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class UpNickModel<T> extends BaseModel {

    //修改昵称
    public void upNick(Context mContext, HashMap<String, Object> map, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // The map is forwarded untouched to updateNickname, so field names must match what that
        // call expects.
        subscribe(mContext, API.getApiService().updateNickname(map), observerResponseListener, transformer, isDialog, isCancel);
    }

    //修改邮箱
    public void upEmail(Context mContext, HashMap<String, Object> map, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // Same shape as upNick, only the API call differs.
        subscribe(mContext, API.getApiService().updateEmail(map), observerResponseListener, transformer, isDialog, isCancel);
    }

    //修改手机号
    public void upmobile(Context mContext, HashMap<String, Object> map, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // Calls the same updateMobile request as UpPhoneModel.upmobile, so the two give the same
        // result for the same map.
        subscribe(mContext, API.getApiService().updateMobile(map), observerResponseListener, transformer, isDialog, isCancel);
    }

}
