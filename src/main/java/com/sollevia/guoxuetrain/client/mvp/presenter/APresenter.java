/*
 * Runs a login request for the view attached to this presenter. login forwards the map and flags
 * to the model together with the view's lifecycle transformer. It then routes the model's callback
 * to the view as a BaseStringRes on success or as a fixed failure message on error.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.contract.AContract;
import com.sollevia.guoxuetrain.client.mvp.model.AModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class APresenter extends AContract.Presenter {

    /**
     * Created once in the constructor and reused for every login call.
     */
    private AModel model;
    /**
     * Given at construction and handed to the model on each request.
     */
    private Context mContext;

    public APresenter(Context context) {
        super();
        this.mContext = context;
        this.model = new AModel();
    }

    @Override
    public void login(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // getView() is dereferenced here with no null check, so a view must be attached when login
        // is called. Its bindLifecycle() supplies the transformer.
        model.login(mContext, map, isDialog, isCancel, getView().bindLifecycle(),new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // If the response arrives after the view has been detached, the callback returns
                // here without touching it.
                if(getView()==null){
                    return;
                }
                // The cast is unchecked, so a response of any other type throws a
                // ClassCastException.
                getView().refreshSuccess((BaseStringRes)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if(getView()==null){
                    return;
                }
                // The throwable is ignored and the view always gets the same fixed text.
                getView().refreshFailed("获取失败");
            }


        });
    }
}
