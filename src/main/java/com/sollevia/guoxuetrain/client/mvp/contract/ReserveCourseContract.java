/*
 * Contract for reserved courses. reserves in the Presenter pairs with refreshSuccess, which
 * carries a ReserveCourseResp, and refreshFailed, which carries a message string.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.mine.ReserveCourseResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ReserveCourseContract {

    interface View extends BaseView{

        void refreshSuccess(ReserveCourseResp res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Same map-plus-two-flags shape as every other request in these contracts.
         */
        public abstract void reserves(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);
    }
}
