/*
 * Sends three update requests through UpNickModel: nickname, email and mobile. All three report to
 * the same refreshSuccess and refreshFailed callbacks, with the same BaseStringRes type and the
 * same failure text. The view therefore cannot tell from the callback which update finished, and a
 * view that fires more than one at once must track that itself. The context and model are set once
 * in the constructor.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.contract.UpNickContract;
import com.sollevia.guoxuetrain.client.mvp.model.UpNickModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class UpNickPresenter extends UpNickContract.Presenter {

    private Context mContext;

    private UpNickModel model;

    public UpNickPresenter(Context context) {
        this.mContext = context;
        model = new UpNickModel();
    }

    @Override
    public void upNickname(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // Reads getView() before the request starts, so a view must be attached. The callbacks
        // re-check it in case the view detaches mid-request.
        model.upNick(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshFailed("修改失败");
                }
            }
        });
    }

    @Override
    public void upEmail(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // Same flow as upNickname; only the model method differs.
        model.upEmail(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshFailed("修改失败");
                }
            }
        });
    }

    @Override
    public void upMobile(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // Calls upmobile on UpNickModel; UpPhonePresenter uses a method of the same name, but on
        // UpPhoneModel.
        model.upmobile(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshFailed("修改失败");
                }
            }
        });
    }
}
