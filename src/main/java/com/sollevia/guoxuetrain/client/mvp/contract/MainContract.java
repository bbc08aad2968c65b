/*
 * Contract for a user query. queryUser in the Presenter pairs with queryUserSuccess, which carries
 * a ChatResp, and queryUserFailed, which carries an error text.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.home.ChatResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface MainContract {

    interface View extends BaseView{

        void queryUserSuccess(ChatResp res);

        void queryUserFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Declared abstract inside an abstract class, so each concrete presenter must implement
         * it.
         */
        public abstract void queryUser(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);
    }
}
