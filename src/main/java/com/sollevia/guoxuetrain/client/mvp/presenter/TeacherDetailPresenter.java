/*
 * Fetches one teacher's details through TeacherDetailModel and hands the outcome to the view: a
 * TeaherDetailResp on success or a fixed failure text on error. The context and model are set once
 * in the constructor and reused for each call.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.home.TeaherDetailResp;
import com.sollevia.guoxuetrain.client.mvp.contract.TeacherDetailContract;
import com.sollevia.guoxuetrain.client.mvp.model.TeacherDetailModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class TeacherDetailPresenter extends TeacherDetailContract.Presenter {

    private Context mContext;

    private TeacherDetailModel model;

    public TeacherDetailPresenter(Context context) {

        this.mContext = context;
        model = new TeacherDetailModel();

    }

    @Override
    public void teacherDetail(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // The view must be attached on entry, since its lifecycle binding is read before the
        // request. The callbacks re-check it because it may detach before the reply.
        model.teacherDetail(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null){
                    getView().refreshSuccess((TeaherDetailResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null){
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }
}
