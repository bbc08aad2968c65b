/*
 * Requests service data through a ServiceModel created at construction and hands the outcome to
 * the view: a Service object on success, a fixed failure string on error.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.Service;
import com.sollevia.guoxuetrain.client.mvp.contract.ServiceContract;
import com.sollevia.guoxuetrain.client.mvp.model.ServiceModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class ServicePresenter extends ServiceContract.Presenter{
    private Context mContext;
    private ServiceModel model;
    /**
     * The constructor parameter shadows the field, which is why the assignment needs the explicit
     * this.mContext.
     */
    public ServicePresenter(Context mContext) {
        this.mContext = mContext;
        model=new ServiceModel();
    }

    @Override
    public void service(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // getView() must be non-null on entry, because bindLifecycle() is called on it without a
        // check.
        model.service(mContext, map, isShowDialog, cancelable,getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((Service) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // Reached only while the view is attached; the exception itself is ignored.
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }
}
