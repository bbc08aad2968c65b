/*
 * Requests teachers through WorkingTeachersModel and forwards the result to the view as a
 * WorkingTeacherResp, or a fixed string on error. The context and model are set once in the
 * constructor and reused for each call.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.home.WorkingTeacherResp;
import com.sollevia.guoxuetrain.client.mvp.contract.WorkingTeachersContract;
import com.sollevia.guoxuetrain.client.mvp.model.WorkingTeachersModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class WorkingTeachersPresenter extends WorkingTeachersContract.Presenter {

    private Context mContext;

    private WorkingTeachersModel model;

    public WorkingTeachersPresenter(Context context) {
        this.mContext = context;
        model = new WorkingTeachersModel();
    }

    @Override
    public void teachers(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // getView() must be non-null on entry, because its lifecycle binding is read before the
        // request.
        model.getTeachers(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((WorkingTeacherResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The string passed on failure is fixed, and the error e is not forwarded.
                    getView().refreshFailed("在职教师");
                }
            }
        });
    }
}
