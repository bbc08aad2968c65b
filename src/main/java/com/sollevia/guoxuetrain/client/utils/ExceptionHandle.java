/*
 * handleException returns an existing ResponeThrowable unchanged. Anything else is wrapped: the
 * first matching exception type picks the code and message, UNKNOWN covers every other type, and
 * the original throwable is kept as the cause.
 */
package com.sollevia.guoxuetrain.client.utils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any request failure into a ResponeThrowable with a code and a Chinese message the screens
 * can show.
 */
public class ExceptionHandle {

    /** 未知错误 */
    public static final int UNKNOWN = 1000;
    /** 解析错误 */
    public static final int PARSE_ERROR = 1001;
    /** 网络错误 */
    public static final int NETWORK_ERROR = 1002;
    /** 协议出错 */
    public static final int HTTP_ERROR = 1003;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 1005;

    /**
     * The checks run in order. For example, a SocketTimeoutException gets TIMEOUT_ERROR (1005) and
     * "网络超时", and an HttpException gets 1003 and "网络错误".
     */
    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponeThrowable(e, HTTP_ERROR);
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.message = "网络超时";
        } else {
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * 自定义异常：code为错误类型，message为提示文字
     */
    public static class ResponeThrowable extends Exception {
        /**
         * One of the constants above.
         */
        public int code;
        /**
         * This public field is separate from Throwable's message, so getMessage() still reports
         * the cause; callers must read this field to get the text meant for display.
         */
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
