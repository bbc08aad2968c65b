/*
 * Fetches a MineResp through MineModel.getMine and hands it, or a fixed failure message, to the
 * contract's view. Params and dialog flags pass through unchanged, with the view's lifecycle
 * binding added.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.mine.MineResp;
import com.sollevia.guoxuetrain.client.mvp.contract.MineContract;
import com.sollevia.guoxuetrain.client.mvp.model.MineModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class MinePresenter extends MineContract.Presenter {
    private Context mContext;
    private MineModel model;

    public MinePresenter(Context context) {
        this.mContext = context;
        model = new MineModel();
    }


    @Override
    public void mine(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // The public method is named mine, but the model call is getMine. getView() must be
        // non-null here, because it is dereferenced without a check.
        model.getMine(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // This is skipped when no view is attached, so a late result is lost
                            // rather than queued.
                            getView().refreshSuccess((MineResp) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // The error argument is ignored.
                            getView().refreshFailed("获取失败");
                        }
                    }
                });
    }


}
