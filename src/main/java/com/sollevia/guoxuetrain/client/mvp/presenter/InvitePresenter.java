/*
 * Asks InviteModel for the user's invite code and invite rewards, then passes each outcome to the
 * contract's view. Both methods pass the caller's params and the isDialog and cancelable flags
 * through unchanged. They also add the view's lifecycle binding and supply a listener whose onNext
 * and onError each map to one success and one failure callback on the view. The context from the
 * constructor is stored only so it can be handed to the model on every request.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.mine.InviteCode;
import com.sollevia.guoxuetrain.client.bean.mine.InviteRewards;
import com.sollevia.guoxuetrain.client.mvp.contract.InviteContract;
import com.sollevia.guoxuetrain.client.mvp.model.InviteModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class InvitePresenter extends InviteContract.Presenter {
    private Context mContext;
    private InviteModel model;

    public InvitePresenter(Context context) {
        this.mContext = context;
        model = new InviteModel();
    }

    @Override
    public void inivteCode(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // getView() is used here without a null check, so a view must be attached when this runs.
        // The listener checks again, and a late result that finds no view is simply dropped.
        model.invitecode(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().refreshSuccess((InviteCode) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // The ResponeThrowable is ignored, so the view only ever sees this
                            // fixed text, never the cause.
                            getView().refreshFailed("獲取失敗");
                        }
                    }
                });
    }

    @Override
    public void inivteRewards(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        model.rewards(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().refreshRewardsSuccess((InviteRewards) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().refreshRewardsFailed("获取失败");
                        }
                    }
                });
    }
}
