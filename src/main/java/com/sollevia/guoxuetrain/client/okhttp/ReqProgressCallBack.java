package com.sollevia.guoxuetrain.client.okhttp;

/**
 * Adds download progress to ReqCallBack. For example, 512 of 2048 means 25% done.
 */
public interface ReqProgressCallBack<T> extends ReqCallBack<T> {
    /**
     * 响应进度更新
     * @param progress 下载进度
     * @param total     文件总大小
     */
    void onProgress(long progress, long total);
}
