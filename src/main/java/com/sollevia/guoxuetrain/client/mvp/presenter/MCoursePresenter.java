/*
 * Loads the user's courses through MCourseModel and forwards a MyCourseResp, or a fixed failure
 * message, to the contract's view. The caller's params and dialog flags go through untouched,
 * together with the view's lifecycle binding.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.mine.MyCourseResp;
import com.sollevia.guoxuetrain.client.mvp.contract.MCourseContract;
import com.sollevia.guoxuetrain.client.mvp.model.MCourseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class MCoursePresenter extends MCourseContract.Presenter {
    private Context mContext;
    private MCourseModel mCourseModel;

    public MCoursePresenter(Context context) {
        this.mContext = context;
        mCourseModel = new MCourseModel();
    }

    @Override
    public void getCourses(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // This needs an attached view at call time, because getView() is dereferenced without a
        // check. The callbacks check again and skip the view if it is null.
        mCourseModel.getCourses(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().refreshSuccess((MyCourseResp) o);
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
