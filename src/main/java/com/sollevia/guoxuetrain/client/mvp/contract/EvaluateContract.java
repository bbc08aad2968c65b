package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.TBaseStringRes;
import com.sollevia.guoxuetrain.client.bean.Upload;
import com.sollevia.guoxuetrain.client.bean.mine.OrderGoods;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 评价
 */
public interface EvaluateContract {

    /**
     * Three independent requests, each with its own success and failure pair: upload, evaluate and
     * goods lookup.
     */
    interface View extends BaseView {
        /**
         * 上传图片刷新成功
         *
         * @param upload
         */
        void uploadSuccess(Upload upload);

        /**
         * 上传图片刷新失败
         *
         * @param msg
         */
        void uploadFailed(String msg);
        /**
         * 评价刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(BaseStringRes baseResponse);

        /**
         * 评价刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        /**
         * 商品详情成功
         * @param goodsBeanTBaseStringRes
         */
        void refreshGoodsSuccess(TBaseStringRes<OrderGoods> goodsBeanTBaseStringRes);

        /**
         * 商品详情失败
         * @param msg
         */
        void refreshGoodsFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * evaluate reports through refresh*, uploadImage through upload*, and goodsDetail through
     * refreshGoods*.
     */
    abstract class Presenter extends BasePresenter<View> {
        /**
         * 评价
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void evaluate(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 上传图片
         * @param map
         * @param file
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void uploadImage(HashMap<String, RequestBody> map, MultipartBody.Part file, boolean isShowDialog, boolean cancelable);

        /**
         * 订单详情
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void goodsDetail(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
