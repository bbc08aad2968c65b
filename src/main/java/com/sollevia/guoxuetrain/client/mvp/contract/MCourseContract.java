/*
 * Contract for a course list. The Presenter's getCourses request pairs by name with the View's
 * refreshSuccess, which receives a MyCourseResp, and refreshFailed, which receives only a message
 * string.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.mine.MyCourseResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface MCourseContract {

    /**
     * Extends BaseView, so an implementing view also has to supply whatever BaseView declares.
     */
    interface View extends BaseView{

        void refreshSuccess(MyCourseResp res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getCourses(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);
    }
}
