/*
 * Fetches the user's complaints through MyComplaintModel and gives the view a BaseListStringResp
 * or a fixed failure message. Params and the dialog flags are forwarded untouched, along with the
 * view's lifecycle binding.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.mvp.contract.MyComplaintContract;
import com.sollevia.guoxuetrain.client.mvp.model.MyComplaintModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class MyComplaintPresenter extends MyComplaintContract.Presenter {
    private Context mContext;
    private MyComplaintModel model;

    public MyComplaintPresenter(Context context) {
        this.mContext = context;
        model = new MyComplaintModel();
    }

    @Override
    public void myComplaints(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // A view must be attached when this runs, because getView() is dereferenced directly; the
        // listener checks it again later.
        model.myComplaints(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The cast checks only the response's class; a response of a different
                            // class throws ClassCastException.
                            getView().refreshSuccess((BaseListStringResp) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // The thrown error is not passed on.
                            getView().refreshFailed("获取失败");
                        }
                    }
                });
    }
}
