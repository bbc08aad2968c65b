/*
 * Singleton for asynchronous HTTP GET requests outside the Retrofit stack. getInstance creates the
 * single instance through double-checked locking on a volatile field. That instance holds one
 * OkHttpClient with 10-second connect and read timeouts and a Handler on the main looper.
 * requestAsynUrl dispatches by type. requestGetByAsyn puts the parameters into the query string,
 * enqueues the call, and routes the outcome through successCallBack or failedCallBack, which post
 * it to the main thread.
 */
package com.sollevia.guoxuetrain.client.okhttp;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain asynchronous HTTP requests outside Retrofit (used for WeChat's OAuth endpoints). The
 * callback runs on the main thread and gets the response body as a string.
 */
public class RequestManager {

    /** GET请求，参数拼接在url后 */
    public static final int TYPE_GET = 0;

    /**
     * volatile, so a thread that sees a non-null instance also sees its fully built fields.
     */
    private static volatile RequestManager instance;

    private OkHttpClient okHttpClient;
    private Handler mainHandler;

    private RequestManager(Context context) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(context.getMainLooper());
    }

    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, so the singleton
                    // holds no activity; the main looper is the same either way.
                    instance = new RequestManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 异步请求
     *
     * @param url       地址
     * @param type      请求类型（TYPE_GET）
     * @param params    参数
     * @param callBack  回调（主线程）
     */
    public <T> void requestAsynUrl(String url, int type, HashMap<String, Object> params, ReqCallBack<T> callBack) {
        // Only TYPE_GET is handled; any other type returns without a request or a callback.
        switch (type) {
            case TYPE_GET:
                requestGetByAsyn(url, params, callBack);
                break;
            default:
                break;
        }
    }

    private <T> void requestGetByAsyn(String url, HashMap<String, Object> params, final ReqCallBack<T> callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for a malformed url or a scheme other than http or https, and
        // the caller then gets "请求地址错误".
        if (httpUrl == null) {
            failedCallBack("请求地址错误", callBack);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values go through String.valueOf, so 3 becomes "3" and null becomes "null". The
            // builder percent-encodes both keys and values.
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and timeouts arrive here and are reported with a fixed message;
                // the exception itself is not passed on.
                failedCallBack("访问失败", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means a 2xx status. Any other status reports "服务器错误" without
                // reading the body.
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it. This runs on OkHttp's thread,
                    // so only the posted callback touches the UI.
                    String body = response.body().string();
                    successCallBack(body, callBack);
                } else {
                    failedCallBack("服务器错误", callBack);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void successCallBack(final String result, final ReqCallBack<T> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    // The body string is handed over as T without any conversion, so T is in
                    // practice String.
                    callBack.onReqSuccess((T) result);
                }
            }
        });
    }

    /**
     * Also posts to the main thread, so a bad url detected before any call is enqueued still
     * reaches the callback asynchronously.
     */
    private <T> void failedCallBack(final String errorMsg, final ReqCallBack<T> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }
}
