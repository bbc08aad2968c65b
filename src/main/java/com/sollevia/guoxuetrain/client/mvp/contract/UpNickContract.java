/*
 * Pairs a view and a presenter for three profile updates: nickname, mobile and email. All three
 * share one success callback and one failure callback on the view.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface UpNickContract {
    interface View extends BaseView {
        /**
         * One callback serves upNickname, upMobile and upEmail alike, and the argument type is the
         * same for all three.
         */
        void refreshSuccess(BaseStringRes baseStringRes);

        void refreshFailed(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void upNickname(HashMap<String, Object> parameters, boolean isDialog,boolean isCancel);

        public abstract void upMobile(HashMap<String, Object> parameters, boolean isDialog,boolean isCancel);

        public abstract void upEmail(HashMap<String, Object> parameters, boolean isDialog,boolean isCancel);
    }
}
