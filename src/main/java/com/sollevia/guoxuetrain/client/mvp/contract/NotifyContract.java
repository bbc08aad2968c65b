/*
 * Notification-list contract. notifys in the Presenter pairs with refreshSuccess, which gets a
 * BaseListStringResp of SYSNotify entries, and refreshFailed, which gets a message.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.mine.SYSNotify;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface NotifyContract {

    interface View extends BaseView{

        /**
         * Typed with the generic list wrapper, so the view receives SYSNotify elements without
         * casting.
         */
        void refreshSuccess(BaseListStringResp<SYSNotify> res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Abstract, so a subclass of this Presenter must implement it before it can be
         * instantiated.
         */
        public abstract void notifys(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
