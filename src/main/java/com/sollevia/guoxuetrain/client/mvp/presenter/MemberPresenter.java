/*
 * Wraps four MemberModel requests: members, submitMember, memberAlipay and memberWxpay. Each one
 * reports to its own success and failure callbacks on the contract's view. Every method forwards
 * the caller's params and dialog flags unchanged and attaches the view's lifecycle binding. The
 * presenter itself stores nothing between calls beyond the context and the model.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.SubmitOrder;
import com.sollevia.guoxuetrain.client.bean.mine.MemberResp;
import com.sollevia.guoxuetrain.client.mvp.contract.MemberContract;
import com.sollevia.guoxuetrain.client.mvp.model.MemberModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;
import com.sollevia.guoxuetrain.client.wxapi.WxPayResult;

import java.util.HashMap;

public class MemberPresenter extends MemberContract.Presenter {
    private Context mContext;
    private MemberModel model;

    public MemberPresenter(Context context) {
        this.mContext = context;
        model = new MemberModel();
    }

    @Override
    public void members(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // Like the other methods here, this needs an attached view at call time, because getView()
        // is dereferenced without a check.
        model.members(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().refreshSuccess((MemberResp) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // The thrown error is dropped, and only this fixed text reaches the
                            // view.
                            getView().refreshFailed("获取失败");
                        }
                    }
                });
    }

    @Override
    public void submitMember(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        model.submitMember(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The response is cast to SubmitOrder and handed over as is; this
                            // presenter does not start any payment itself.
                            getView().submitMemberSuccess((SubmitOrder) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().submitMemberFailed("提交失败");
                        }
                    }
                });
    }

    @Override
    public void alipay(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // This delegates to the model's memberAlipay rather than a method named alipay, with the
        // same argument order as the other requests.
        model.memberAlipay(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The Alipay response is a String, cast directly; a non-String result
                            // throws ClassCastException here.
                            getView().alipayMemberSuccess((String) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().alipayMemberFailed("支付失败");
                        }
                    }
                });
    }

    @Override
    public void wxpay(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        model.memberWxpay(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // WeChat Pay returns a WxPayResult, which is passed to the view
                            // unchanged.
                            getView().wxpayMemberSuccess((WxPayResult) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // Both payment routes report failure with the same fixed text, so the
                            // view tells them apart only by which callback fires.
                            getView().wxpayMemberFailed("支付失败");
                        }
                    }
                });
    }
}
