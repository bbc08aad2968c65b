/*
 * Adds nothing to AppCompatImageView: each of the three constructors passes its arguments straight
 * to the matching super constructor, so creating it in code or inflating it from XML behaves
 * exactly like a plain image view.
 */
package com.sollevia.guoxuetrain.client.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 标题栏左右两侧的图标按钮（返回、编辑等），用法与 ImageView 相同。
 */
public class ThumbnailView extends AppCompatImageView {

    public ThumbnailView(Context context) {
        super(context);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
