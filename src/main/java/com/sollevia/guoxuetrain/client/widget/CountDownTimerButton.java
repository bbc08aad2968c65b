package com.sollevia.guoxuetrain.client.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：startCountDown() 后禁用并显示 "60s" … "1s"，倒计时结束后恢复原文字并重新可点。
 */
public class CountDownTimerButton extends AppCompatButton {

    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    /**
     * The text from the layout, or "获取验证码" when the layout gives none; shown again when the
     * countdown ends.
     */
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownTimerButton(Context context) {
        super(context);
        init();
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        normalText = TextUtils.isEmpty(getText()) ? "获取验证码" : getText();
        setText(normalText);
    }

    /**
     * 开始 60 秒倒计时。再次调用会从 60 秒重新开始。
     */
    public void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows "60s" and the last one "1s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks once the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
