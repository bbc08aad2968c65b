/*
 * Sends four order requests through OrdersModel: the order list, refund, confirm and cancelRefund.
 * Each one is routed to its own success and failure callbacks on the contract's view. Every method
 * forwards the caller's params and the isDialog and cancelable flags unchanged, and ties the
 * request to the view's lifecycle. This presenter does not reload the list after refund, confirm
 * or cancelRefund; it only reports that single request's outcome.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.contract.OrdersContract;
import com.sollevia.guoxuetrain.client.mvp.model.OrdersModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class OrdersPresenter extends OrdersContract.Presenter {
    private Context mContext;
    private OrdersModel model;

    public OrdersPresenter(Context context) {
        this.mContext = context;
        model = new OrdersModel();
    }

    @Override
    public void orders(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // getView() is dereferenced without a check here and in the other three methods, so a view
        // must be attached when any of them is called.
        model.getOrders(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().refreshSuccess((BaseListStringResp) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // Every callback in this class discards the error object, so the view
                            // sees only fixed text.
                            getView().refreshFailed("获取失败");
                        }
                    }
                });
    }

    @Override
    public void refund(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        model.refund(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // Refund, confirm and cancelRefund all answer with BaseStringRes,
                            // while the list request uses BaseListStringResp.
                            getView().refundSuccess((BaseStringRes) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().refundFailed("退款失败");
                        }
                    }
                });
    }


    @Override
    public void confirm(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        model.confirm(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().confirmSuccess((BaseStringRes) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // confirm reports failure with the same fixed text as the order list.
                            getView().confirmFailed("获取失败");
                        }
                    }
                });
    }

    @Override
    public void cancelRefund(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        model.cancelRefund(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // Success here only means the request returned; the presenter passes
                            // the BaseStringRes on without inspecting it.
                            getView().cancelRefundSuccess((BaseStringRes) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // cancelRefund shares the refund failure text, so the view tells the
                            // two apart only by which callback fires.
                            getView().cancelRefundFailed("退款失败");
                        }
                    }
                });
    }
}
