/*
 * A TextView styled by init as a small red pill with white, centred text; every constructor calls
 * init. setBadgeCount shows or hides it: a count above zero shows the number, and anything else
 * clears the text and sets GONE.
 */
package com.sollevia.guoxuetrain.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 数字角标（购物车数量、订单数量）：setBadgeCount 显示数字，为 0 时隐藏。
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
        init();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A red rounded badge with white text, unless the layout gives its own background.
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F43530"));
            // An 8 dp radius on the 16 dp minimum height gives a circle for one digit and a pill
            // with round ends for longer numbers.
            background.setCornerRadius(dip2px(8));
            setBackground(background);
        }
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) dip2px(16));
        setMinHeight((int) dip2px(16));
        // Padding is only horizontal, so wider numbers stretch the badge sideways while the height
        // stays at its minimum.
        int padding = (int) dip2px(4);
        setPadding(padding, 0, padding, 0);
        // Hidden until a count above 0 is set.
        if (TextUtils.isEmpty(getText())) {
            setVisibility(GONE);
        }
    }

    /**
     * 设置角标数字；0（或负数）时隐藏角标。
     */
    public void setBadgeCount(int count) {
        // Negative counts are treated like 0, so the badge is never shown with a value below 1.
        if (count <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            setText(String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }

    /**
     * Converts with the display density. For example, 16 dp at density 2 gives 32 px.
     */
    private float dip2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
