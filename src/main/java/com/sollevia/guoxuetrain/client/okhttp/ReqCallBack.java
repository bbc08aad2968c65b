package com.sollevia.guoxuetrain.client.okhttp;

/**
 * Callback for one request: T is the parsed result type, and failures arrive only as a message
 * string.
 */
public interface ReqCallBack<T> {
    /**
     * 成功
     * @param result 返回值
     */
    void onReqSuccess(T result);

    /**
     * 失败
     * @param errorMsg 失败信息
     */
    void onReqFailed(String errorMsg);
}
