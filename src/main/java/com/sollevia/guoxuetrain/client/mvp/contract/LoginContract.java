/*
 * Defines the login contract: a View with one callback pair for the Login bean and one for
 * ThirdLogin, plus the transformer hook, and a Presenter typed on that View with login and wxLogin
 * requests.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.bean.home.ThirdLogin;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface LoginContract {

    interface View extends BaseView{

        void refreshLoginSuccess(Login login);

        void refreshLoginFailed(String errorMsg);

        void refreshThirdLoginSuccess(ThirdLogin res);

        void refreshThirdLoginFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * login and wxLogin share one signature, so the same map-building code can feed either.
         * This type does not fix which keys each request expects.
         */
        public abstract void login(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);

        public abstract void wxLogin(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
