/*
 * Sends two kinds of complaint for the attached view: a general one and a platform one. Both
 * forward the caller's map and flags to a ComplaintModel with the view's lifecycle transformer.
 * Success goes to separate view callbacks for each kind, but failures from both go to the same
 * refreshFailed with the same text.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.contract.ComplaintContract;
import com.sollevia.guoxuetrain.client.mvp.model.ComplaintModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class ComplaintPresenter extends ComplaintContract.Presenter {

    /**
     * Shared by both complaint methods.
     */
    private ComplaintModel model;
    private Context mContext;

    public ComplaintPresenter(Context context) {
        super();
        this.mContext = context;
        this.model = new ComplaintModel();
    }

    @Override
    public void complaint(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // getView() is dereferenced before the request, so a view must be attached when complaint
        // is called.
        model.complaint(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // A response that arrives after the view is gone is ignored here.
                if (getView() == null) {
                    return;
                }
                // Cast to BaseStringRes without a check, so a different response type throws.
                getView().refreshSuccess((BaseStringRes) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                // The throwable is dropped and the same fixed message is used for both complaint
                // kinds.
                getView().refreshFailed("投诉失败");
            }
        });
    }

    @Override
    public void platformComplaint(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // Also needs an attached view at call time, for the same reason as complaint.
        model.platformComplaint(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() == null) {
                    return;
                }
                // Platform complaints report success through platformComplaintSuccess rather than
                // refreshSuccess, so the view can tell the two kinds apart on success.
                getView().platformComplaintSuccess((BaseStringRes) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                // The failure path reuses refreshFailed with the identical message, so on error
                // the view cannot tell which complaint failed.
                getView().refreshFailed("投诉失败");
            }
        });    }
}
