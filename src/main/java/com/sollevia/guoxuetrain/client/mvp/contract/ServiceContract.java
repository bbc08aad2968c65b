/*
 * Contract for service data. The Presenter's service request pairs with refreshSuccess, which
 * takes a Service bean, and refreshFailed, which takes a message.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.Service;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ServiceContract {

    interface View extends BaseView{

        void refreshSuccess(Service res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Returns void, so the caller gets no direct result from the call.
         */
        public abstract void service(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
