// Stand-in for the QQ SDK's IUiListener: the result callbacks of a QQ sign-in, share or user-info call.
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ call.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
