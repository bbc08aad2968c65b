/*
 * Loads a course classification list for the attached view. getCourses calls the model's
 * getClassify with the caller's map, flags and the view's lifecycle transformer. It then hands the
 * view either a BaseListStringResp or a fixed failure message.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.mvp.contract.ClassifyContract;
import com.sollevia.guoxuetrain.client.mvp.model.ClassifyModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class ClassifyPresenter extends ClassifyContract.Presenter{

    /**
     * One model instance, built in the constructor, handles every request.
     */
    private ClassifyModel model;
    private Context mContext;

    public ClassifyPresenter(Context context) {
        super();
        this.mContext = context;
        this.model = new ClassifyModel();
    }

    @Override
    public void getCourses(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // The presenter method is named getCourses but calls getClassify on the model. getView()
        // must be non-null at this point.
        model.getClassify(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // Drops the result if the view detached while the request was running.
                if (getView() == null) {
                    return;
                }
                // The response is cast to BaseListStringResp, and any other type throws.
                getView().refreshSuccess((BaseListStringResp)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                // The failure text is fixed and the throwable is ignored.
                getView().refreshFailed("获取失败");
            }
        });    }
}
