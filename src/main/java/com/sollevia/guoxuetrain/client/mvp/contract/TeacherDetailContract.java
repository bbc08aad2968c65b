/*
 * Pairs a view and a presenter for one teacher-detail request. The presenter's teacherDetail takes
 * a parameter map and two flags, and the view gets either a TeaherDetailResp or a failure message.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.home.TeaherDetailResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface TeacherDetailContract {
    interface View extends BaseView {
        void refreshSuccess(TeaherDetailResp teaherDetailResp);

        void refreshFailed(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void teacherDetail(HashMap<String, Object> parameters, boolean isDialog,boolean isCancel);
    }
}
