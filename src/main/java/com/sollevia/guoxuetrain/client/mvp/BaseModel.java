/*
 * Runs a request Observable for the presenters and reports the result through an
 * ObserverResponseListener. subscribe moves the work to an io thread, delivers results on the main
 * thread, applies the caller's lifecycle transformer and attaches a new ProgressObserver. That
 * observer shows the optional dialog when the subscription starts and passes each item to the
 * listener. On error it maps the exception through ExceptionHandle before reporting it, and it
 * closes the dialog on error or completion. Cancelling a cancellable dialog disposes the
 * subscription, after which the listener receives no further events.
 */
package com.sollevia.guoxuetrain.client.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.progress.ProgressCancelListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs one request: on an io thread, answered on the main thread, tied to the screen's lifecycle
 * by the transformer, with an optional "加载中..." dialog whose cancelling drops the request.
 */
public class BaseModel {

    /**
     * @param context     显示加载框的页面
     * @param observable  请求
     * @param listener    结果回调
     * @param transformer 生命周期绑定
     * @param isDialog    是否显示加载框
     * @param isCancel    加载框是否可取消
     */
    @SuppressWarnings("unchecked")
    public void subscribe(Context context, Observable observable, final ObserverResponseListener listener,
                          ObservableTransformer transformer, boolean isDialog, boolean isCancel) {
        // One observer per call, so its dialog and disposable belong to this request alone.
        final ProgressObserver observer = new ProgressObserver(context, listener, isDialog, isCancel);
        // The transformer is applied after observeOn, so the lifecycle binding acts on events
        // already moved to the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(observer);
    }

    /**
     * Forwards the result to the listener and shows/dismisses the progress dialog.
     */
    private static class ProgressObserver implements Observer<Object>, ProgressCancelListener {

        private final ObserverResponseListener listener;
        private ProgressDialog dialog;
        private Disposable disposable;

        ProgressObserver(Context context, ObserverResponseListener listener, boolean isDialog, boolean isCancel) {
            this.listener = listener;
            if (isDialog) {
                dialog = new ProgressDialog(context);
                dialog.setMessage("加载中...");
                dialog.setCancelable(isCancel);
                // Touching outside the dialog never cancels it. Only the back key does, and only
                // when isCancel is true.
                dialog.setCanceledOnTouchOutside(false);
                if (isCancel) {
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            onCancelProgress();
                        }
                    });
                }
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Kept so that cancelling the dialog can dispose this subscription.
            disposable = d;
            if (dialog != null) {
                dialog.show();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(Object o) {
            // Items are passed through unchanged; the dialog stays up until onError or onComplete.
            listener.onNext(o);
        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            // The dialog is closed before the listener runs, so the listener can show its own
            // error UI.
            listener.onError(ExceptionHandle.handleException(e));
        }

        @Override
        public void onComplete() {
            dismissDialog();
        }

        @Override
        public void onCancelProgress() {
            // Skips a subscription that is already disposed, for example one the lifecycle
            // transformer has ended.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        private void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
