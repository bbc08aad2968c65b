/*
 * The title and confirm text may be set before or after the dialog is shown. The setters store the
 * value and write it to the view only once onCreate has found the views, and onCreate applies any
 * stored values. Both buttons go to onClick, which tells them apart by id.
 */
package com.sollevia.guoxuetrain.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollevia.guoxuetrain.client.R;

/**
 * 通用确认对话框：标题 + 取消/确定两个按钮，点击结果通过 OnCloseListener 回调（confirm 为 true 表示确定）。
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * Kept so that values set before onCreate can still reach the views.
     */
    private String title;
    private String positiveName;
    private OnCloseListener listener;

    /**
     * themeResId is passed straight to Dialog. The listener may be null.
     */
    public CommonDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    /**
     * 设置标题（如电话号码）。
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * 设置确定按钮文字（如 "呼叫"），不设置时为 "确定"。
     */
    public CommonDialog setPositiveButton(String name) {
        this.positiveName = name;
        if (tvConfirm != null) {
            tvConfirm.setText(name);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Taps outside the dialog do not close it. This call does not change the back key.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvCancel = findViewById(R.id.tv_dialog_cancel);
        tvConfirm = findViewById(R.id.tv_dialog_confirm);
        if (title != null) {
            tvTitle.setText(title);
        }
        if (positiveName != null) {
            tvConfirm.setText(positiveName);
        }
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the confirm button counts as cancel.
        boolean confirm = v.getId() == R.id.tv_dialog_confirm;
        // The listener decides whether to dismiss; without one the dialog just closes.
        if (listener != null) {
            listener.onClick(this, confirm);
        } else {
            dismiss();
        }
    }

    public interface OnCloseListener {
        /**
         * Receives the dialog itself so the listener can dismiss it once it has acted.
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
