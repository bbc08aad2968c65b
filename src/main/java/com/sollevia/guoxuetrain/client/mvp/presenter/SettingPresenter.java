/*
 * Handles two requests through one SettingModel: loading user settings and binding an account. The
 * presenter method names differ from the model's (setting calls getSettings, bind calls
 * bindAccount). Each request maps to its own pair of view callbacks, so settings results and bind
 * results never share a callback.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.UserSettingResp;
import com.sollevia.guoxuetrain.client.mvp.contract.SettingContract;
import com.sollevia.guoxuetrain.client.mvp.model.SettingModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class SettingPresenter extends SettingContract.Presenter{

    private Context mContext;
    private SettingModel model;

    /**
     * The parameter shadows the field, so this.mContext is needed for the assignment.
     */
    public SettingPresenter(Context mContext) {
        this.mContext = mContext;
        model=new SettingModel();
    }

    @Override
    public void setting(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // The view must be attached on entry; its bindLifecycle() result is passed through with
        // the dialog flags.
        model.getSettings(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((UserSettingResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }


    @Override
    public void bind(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        model.bindAccount(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // Success arrives as a BaseStringRes and goes to bindThirdSuccess rather than
                    // refreshSuccess.
                    getView().bindThirdSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // Fixed text; the exception detail is not passed on.
                    getView().bindThirdFailed("绑定失败");
                }
            }
        });
    }
}
