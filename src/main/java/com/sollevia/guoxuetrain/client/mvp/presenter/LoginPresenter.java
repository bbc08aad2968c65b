/*
 * Runs the two login requests in LoginModel, login and wxLogin, and reports each to the contract's
 * view. Both pass the caller's params and dialog flags straight through, with the view's lifecycle
 * binding added. Both feed the same pair of view callbacks, so the view cannot tell which route
 * produced a Login result or a failure.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.mvp.contract.LoginContract;
import com.sollevia.guoxuetrain.client.mvp.model.LoginModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class LoginPresenter extends LoginContract.Presenter {
    private Context mContext;
    private LoginModel model;

    public LoginPresenter(Context context) {
        this.mContext = context;
        model = new LoginModel();
    }

    @Override
    public void login(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // The view must already be attached, since getView() is dereferenced directly to get the
        // lifecycle binding.
        model.login(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().refreshLoginSuccess((Login) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // The error object is discarded, and the view gets only this fixed
                            // message, which wxLogin reuses.
                            getView().refreshLoginFailed("登录失败");
                        }
                    }
                });
    }

    @Override
    public void wxLogin(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        model.wxLogin(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // This is the same success callback as login, with the response cast
                            // to Login; a response of any other class throws ClassCastException
                            // here.
                            getView().refreshLoginSuccess((Login) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().refreshLoginFailed("登录失败");
                        }
                    }
                });
    }
}
