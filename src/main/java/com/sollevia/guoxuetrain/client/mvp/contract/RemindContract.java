/*
 * Reminder contract whose abstract Presenter is parameterised, through BasePresenter, with exactly
 * its own nested View type.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.mine.RemindResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * Reminder contract; reminds answers through refreshSuccess with a
 * RemindResp, or refreshFailed.
 */
public interface RemindContract {

    /**
     * An implementing view must supply both callbacks and also the generic transformer method.
     */
    interface View extends BaseView{

        void refreshSuccess(RemindResp res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Takes the request values in a HashMap together with the two flags, and returns void.
         */
        public abstract void reminds(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
