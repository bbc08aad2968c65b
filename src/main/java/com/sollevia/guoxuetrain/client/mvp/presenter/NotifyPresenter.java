/*
 * Runs NotifyModel.notifys and passes a BaseListStringResp, or a fixed failure message, to the
 * contract's view. The caller's params and dialog flags are forwarded unchanged, with the view's
 * lifecycle binding added.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.mvp.contract.NotifyContract;
import com.sollevia.guoxuetrain.client.mvp.model.NotifyModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class NotifyPresenter extends NotifyContract.Presenter {
    private Context mContext;
    private NotifyModel model;

    public NotifyPresenter(Context context) {
        this.mContext = context;
        model = new NotifyModel();
    }

    @Override
    public void notifys(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // This needs an attached view at call time, since getView() is dereferenced without a
        // check.
        model.notifys(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // This is ignored when no view is attached, so a late result is
                            // dropped. A response of another class fails this cast.
                            getView().refreshSuccess((BaseListStringResp) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // The error object is not forwarded.
                            getView().refreshFailed("获取失败");
                        }
                    }
                });
    }
}
