/*
 * Draws a horizontal row of five star TextViews, with the first countSelected of them filled and
 * tinted. Each constructor calls init, which builds the stars once and gives each one a click
 * listener that calls setCountSelected with the star's 1-based position. setCountSelected clamps
 * the value and calls updateStars, which rewrites every star's glyph and colour from
 * countSelected. This keeps the stored count and what is on screen in step after every change.
 */
package com.sollevia.guoxuetrain.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 五星评分条：一排 5 颗星，前 countSelected 颗为实心 "★"，其余为空心 "☆"；点击某颗星即选中到该星。
 */
public class XLHRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_SELECTED = Color.parseColor("#FFA800");
    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");

    private final TextView[] stars = new TextView[STAR_COUNT];
    private int countSelected;

    public XLHRatingBar(Context context) {
        super(context);
        init(context);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XLHRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            star.setPadding(0, 0, 4, 0);
            // The loop variable i changes on each pass, so it cannot be captured by the listener;
            // this per-iteration final copy makes the third star's listener select 3.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(count);
                }
            });
            stars[i] = star;
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Paints the starting state before any click, with all five stars hollow because
        // countSelected starts at 0.
        updateStars();
    }

    /**
     * 设置选中的星数，超出 0～5 的值按边界处理。
     */
    public void setCountSelected(int countSelected) {
        // Clamps to the range 0 to 5, so 7 becomes 5 and -2 becomes 0, and getCountSelected never
        // reports a count the bar cannot show.
        this.countSelected = Math.max(0, Math.min(STAR_COUNT, countSelected));
        updateStars();
    }

    /**
     * 选中的星数，0 表示未评分。
     */
    public int getCountSelected() {
        return countSelected;
    }

    private void updateStars() {
        for (int i = 0; i < STAR_COUNT; i++) {
            // With countSelected 3, indexes 0 to 2 are filled and orange while indexes 3 and 4 are
            // hollow and grey.
            boolean selected = i < countSelected;
            stars[i].setText(selected ? "★" : "☆");
            stars[i].setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
