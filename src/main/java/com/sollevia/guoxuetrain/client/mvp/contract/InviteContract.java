/*
 * Declares the contract between an invite screen and its presenter: a View with two pairs of
 * result callbacks and an RxJava transformer hook, and an abstract Presenter with two request
 * methods. The Presenter is typed on this nested View through BasePresenter's type argument.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.mine.InviteCode;
import com.sollevia.guoxuetrain.client.bean.mine.InviteRewards;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface InviteContract {

    /**
     * Each callback takes either a typed response bean or a plain String message, so failures
     * reach the view as text, not as exceptions.
     */
    interface View extends BaseView{

        /**
         * Named to pair with inivteCode in the Presenter.
         */
        void refreshSuccess(InviteCode res);

        void refreshFailed(String errorMsg);

        /**
         * Named to pair with inivteRewards in the Presenter.
         */
        void refreshRewardsSuccess(InviteRewards res);

        void refreshRewardsFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Each request takes its values in a String-keyed HashMap plus the isShowDialog and
         * cancelable flags, and returns nothing, so the caller gets no result from the call
         * itself.
         */
        public abstract void inivteCode(HashMap<String,Object> params,boolean isShowDialog,boolean cancelable);

        public abstract void inivteRewards(HashMap<String,Object> params,boolean isShowDialog,boolean cancelable);
    }
}
