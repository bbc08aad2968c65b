package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 绑定
 */
public interface BindContract {

    /**
     * All four bind requests report through this one success and failure pair. The callback alone
     * does not tell the view which account was bound.
     */
    interface View extends BaseView {
        /**
         * 绑定刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(BaseStringRes baseResponse);

        /**
         * 绑定刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * One request per account type, each taking its parameters in the map. A caller that needs to
     * know which bind finished must track that itself.
     */
    abstract class Presenter extends BasePresenter<View> {

        /**
         * 绑定微信
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void bindWx(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 绑定微博
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void bindWeibo(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 绑定支付宝
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void bindAlipay(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 绑定银联
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void bindUnionpay(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

    }

}
