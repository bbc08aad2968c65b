/*
 * Pairs a view and a presenter for one request that lists teachers. The presenter's teachers
 * method takes a parameter map and two flags, and the view gets either a WorkingTeacherResp or a
 * failure message.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.home.WorkingTeacherResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface WorkingTeachersContract {
    interface View extends BaseView {
        void refreshSuccess(WorkingTeacherResp workingTeacherResp);

        void refreshFailed(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void teachers(HashMap<String, Object> parameters, boolean isDialog,boolean isCancel);
    }
}
