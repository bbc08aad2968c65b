/*
 * Runs the user query in MainModel and reports a ChatResp, or a fixed failure message, to the
 * contract's view. Params and the dialog flags pass through unchanged, and the view's lifecycle
 * binding is added to the request.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.home.ChatResp;
import com.sollevia.guoxuetrain.client.mvp.contract.MainContract;
import com.sollevia.guoxuetrain.client.mvp.model.MainModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class MainPresenter extends MainContract.Presenter {
    private Context mContext;
    private MainModel model;

    public MainPresenter(Context context) {
        this.mContext = context;
        model = new MainModel();
    }

    @Override
    public void queryUser(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // getView() must be non-null when this is called, since bindLifecycle() is invoked on it
        // directly.
        model.queryUser(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // A result whose type is not ChatResp fails this cast with
                            // ClassCastException.
                            getView().queryUserSuccess((ChatResp) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().queryUserFailed("获取失败");
                        }
                    }
                });
    }
}
