/*
 * Shop-page contract with three requests: shop pairs with a ShopResp callback, shopCollect with a
 * BaseStringRes callback, and getChatUser with a ChatResp callback. ChatResp is the same type
 * MainContract's queryUserSuccess receives. Each request has both a success and a failure callback
 * on the View.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.home.ChatResp;
import com.sollevia.guoxuetrain.client.bean.home.ShopResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ShopContract {

    interface View extends BaseView{

        void refreshSuccess(ShopResp res);

        void refreshFailed(String errorMsg);

        /**
         * Spelled shopColletionSuccess, unlike its failure partner shopCollectionFailed, so an
         * implementing view must override each name exactly as written.
         */
        void shopColletionSuccess(BaseStringRes res);

        void shopCollectionFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();

        void refreshChatUserSuccess(ChatResp res);

        void refreshChatUserFailed(String errorMsg);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void shop(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        public abstract void shopCollect(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        /**
         * Pairs with refreshChatUserSuccess and refreshChatUserFailed.
         */
        public abstract void getChatUser(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
