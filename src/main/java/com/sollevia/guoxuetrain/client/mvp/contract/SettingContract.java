/*
 * Settings contract with two requests. setting pairs with refreshSuccess, which receives a
 * UserSettingResp, or refreshFailed with a message. bind pairs with bindThirdSuccess, which
 * receives a BaseStringRes, or bindThirdFailed.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.UserSettingResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface SettingContract {

    interface View extends BaseView{

        void refreshSuccess(UserSettingResp res);

        void refreshFailed(String errorMsg);

        void bindThirdSuccess(BaseStringRes res);

        void bindThirdFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void setting(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);

        /**
         * Named bind, while its callbacks are named bindThirdSuccess and bindThirdFailed.
         */
        public abstract void bind(HashMap<String,Object> params, boolean isShowDialog, boolean cancelable);
    }
}
