/*
 * Fetches comments through a ShopCommentModel and reports a ShopCommentResp or a fixed failure
 * string to the view, dropping the reply if the view has detached in the meantime.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.home.ShopCommentResp;
import com.sollevia.guoxuetrain.client.mvp.contract.ShopCommentContract;
import com.sollevia.guoxuetrain.client.mvp.model.ShopCommentModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class ShopCommentPresenter extends ShopCommentContract.Presenter{
    private Context mContext;
    private ShopCommentModel model;
    public ShopCommentPresenter(Context context){
        this.mContext=context;
        model=new ShopCommentModel();
    }
    @Override
    public void comments(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // Requires a non-null view at call time, because bindLifecycle() is read from getView()
        // before any check; the presenter method comments maps to the model's getComments.
        model.getComments(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((ShopCommentResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The exception detail is discarded in favour of this fixed text.
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }
}
