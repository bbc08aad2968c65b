/*
 * The ImageView's normal drawing goes into an off-screen bitmap, which backs a BitmapShader.
 * onDraw then paints only a circle with that shader onto the real canvas, so everything outside
 * the circle stays transparent.
 */
package com.sollevia.guoxuetrain.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像：图片按 ImageView 的 scaleType 绘制后裁剪成圆形。
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Anti-aliasing smooths the circle's edge. The paint's shader is replaced whenever the buffer
     * is rebuilt.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Off-screen copy of the normal drawing, reused while the view keeps its size.
     */
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no drawable or no size, nothing is drawn, not even the part inside the circle.
        if (getDrawable() == null || width <= 0 || height <= 0) {
            return;
        }
        // The buffer and shader are rebuilt only when the size changes. The shader reads the
        // buffer live, so redrawing into bufferCanvas updates what the circle shows.
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
            paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Draws the image as a plain ImageView would, then shows only the circle of it.
        buffer.eraseColor(Color.TRANSPARENT);
        super.onDraw(bufferCanvas);

        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        // For example, a 100×80 view with 10 px padding on every side has 80×60 content, so the
        // radius is 30 and the centre is (50, 40).
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        // The buffer matches the view's size, so the shader maps pixel for pixel and CLAMP never
        // takes effect.
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
