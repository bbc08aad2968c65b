/*
 * Forwards a refund request map to a RefundModel and reports the outcome to the view: a
 * BaseStringRes on success, a fixed failure string on error, and nothing if the view has detached
 * by the time the reply arrives.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.contract.RefundContract;
import com.sollevia.guoxuetrain.client.mvp.model.RefundModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class RefundPresenter extends RefundContract.Presenter{
    private Context mContext;
    private RefundModel model;
    public RefundPresenter(Context context) {
        this.mContext = context;
        model = new RefundModel();
    }
    @Override
    public void refund(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // Requires an attached view at call time, since bindLifecycle() is taken from getView()
        // without a check.
        model.refund(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refundSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The exception is ignored; only this text reaches the view.
                    getView().refundFailed("退款失败");
                }
            }
        });
    }
}
