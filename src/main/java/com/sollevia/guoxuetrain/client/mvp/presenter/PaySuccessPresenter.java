/*
 * Fetches a PaySuccessResp through PaySuccessModel.paySuccess and passes it, or a fixed failure
 * message, to the contract's view. Params and dialog flags go through unchanged, with the view's
 * lifecycle binding added.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.mine.PaySuccessResp;
import com.sollevia.guoxuetrain.client.mvp.contract.PaySuccessContract;
import com.sollevia.guoxuetrain.client.mvp.model.PaySuccessModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class PaySuccessPresenter extends PaySuccessContract.Presenter {
    private Context mContext;
    private PaySuccessModel model;

    public PaySuccessPresenter(Context context) {
        this.mContext = context;
        model = new PaySuccessModel();
    }

    @Override
    public void pays(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // The public method is named pays, but the model call is paySuccess. A view must be
        // attached, as getView() is dereferenced here without a check.
        model.paySuccess(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The response is cast to PaySuccessResp, and the null check drops it
                            // if no view is attached by then.
                            getView().refreshSuccess((PaySuccessResp) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // The error object is ignored.
                            getView().refreshFailed("获取失败");
                        }
                    }
                });
    }
}
