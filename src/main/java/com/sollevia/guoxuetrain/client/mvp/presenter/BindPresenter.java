/*
 * Submits four account-binding requests for the attached view: Wx, Weibo, Alipay and Unionpay.
 * Each method forwards the map and flags to the matching BindModel method along with the view's
 * lifecycle transformer. All four send success to the same refreshSuccess as a BaseStringRes and
 * failure to the same refreshFailed. The view therefore cannot tell from the callback alone which
 * binding finished.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.contract.BindContract;
import com.sollevia.guoxuetrain.client.mvp.model.BindModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class BindPresenter extends BindContract.Presenter {

    /**
     * One model instance serves all four bind methods.
     */
    private BindModel model;
    /**
     * Kept from construction and passed to every model call.
     */
    private Context mContext;

    public BindPresenter(Context context) {
        super();
        this.mContext = context;
        this.model = new BindModel();
    }

    @Override
    public void bindWx(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // getView() is dereferenced before any request is made, so a view must be attached when
        // any bind method is called.
        model.bindWeixin(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // Responses that come back after the view is gone stop here instead of calling
                // into it.
                if (getView() == null) {
                    return;
                }
                // Unchecked cast: a response that is not a BaseStringRes throws a
                // ClassCastException.
                getView().refreshSuccess((BaseStringRes)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                // The throwable is dropped and only a fixed message reaches the view.
                getView().refreshFailed("绑定失败");
            }
        });
    }

    @Override
    public void bindWeibo(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.bindWeibo(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() == null) {
                    return;
                }
                getView().refreshSuccess((BaseStringRes)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                // This failure text is written in traditional characters, while the other three
                // methods use simplified ones. A view that compares the string sees a different
                // value for this call.
                getView().refreshFailed("綁定失敗");
            }
        });    }

    @Override
    public void bindAlipay(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.bindAlipay(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() == null) {
                    return;
                }
                // Same cast and success callback as the other bind methods.
                getView().refreshSuccess((BaseStringRes)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                getView().refreshFailed("绑定失败");
            }
        });    }

    @Override
    public void bindUnionpay(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.bindUnionpay(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() == null) {
                    return;
                }
                // The Unionpay result also lands in refreshSuccess, with nothing marking which
                // binding produced it.
                getView().refreshSuccess((BaseStringRes)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                // As in every method here, a fixed message replaces the error details.
                getView().refreshFailed("绑定失败");
            }
        });
    }

}
