/*
 * Loads reminder data for the view through a RemindModel created once in the constructor, and
 * guards both callbacks against a view that has detached before the reply arrives.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.mine.RemindResp;
import com.sollevia.guoxuetrain.client.mvp.contract.RemindContract;
import com.sollevia.guoxuetrain.client.mvp.model.RemindModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

/**
 * reminds calls model.reminds and delivers a RemindResp to the view.
 */
public class RemindPresenter extends RemindContract.Presenter{
    private Context mContext;
    private RemindModel model;
    public RemindPresenter(Context context) {
        this.mContext = context;
        model = new RemindModel();
    }
    @Override
    public void reminds(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // getView() must be non-null here, because bindLifecycle() is called on it directly.
        model.reminds(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // The cast is unchecked; a result of another type throws ClassCastException.
                    getView().refreshSuccess((RemindResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The error detail is dropped and a fixed string is shown instead.
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }
}
