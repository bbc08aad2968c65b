package com.sollevia.guoxuetrain.client.progress;

import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

/**
 * Receives either the server's outer response entity or a wrapped error, so callers never deal
 * with the raw throwable.
 */
public interface ObserverResponseListener<T> {
    /**
     * @param responeThrowable 自定义异常返回信息
     * Method that abstracts from the actual exception that is thrown when an error occurs
     */
    void onError(ExceptionHandle.ResponeThrowable responeThrowable);

    /**
     * @param t 返回值 Base(自定义基类) 服务器返回最外部实体类
     * Provides the Observer with a new item to Observe.
     */
    void onNext(T t);
}
