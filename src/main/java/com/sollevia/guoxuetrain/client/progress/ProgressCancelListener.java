/*
 * Callback contract letting a progress dialog's owner cancel the pending work.
 */
package com.sollevia.guoxuetrain.client.progress;

public interface ProgressCancelListener {
    /**
     * 取消进度条/进度对话框
     */
    void onCancelProgress();
}
