package com.sollevia.guoxuetrain.client.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹出窗口，由 Builder 创建：内容布局（资源 id 或 View）、宽高、背景变暗程度、动画；
 * 创建后通过 ViewInterface.getChildView 把内容 View 交给调用方设置。
 * <p>
 * It holds a PopupWindow instead of extending it: the android-all jar the app compiles against
 * also has PopupWindow's hidden showAtLocation(IBinder, int, int, int), which makes the callers'
 * showAtLocation(findViewById(...), ...) ambiguous on a PopupWindow subclass.
 */
public class CommonPopupWindow {

    private final Context mContext;
    private final PopupWindow popupWindow;
    /**
     * Alpha of the activity window while the popup shows; 1 leaves it undimmed.
     */
    private final float backgroundLevel;

    private CommonPopupWindow(Builder builder) {
        mContext = builder.context;
        backgroundLevel = builder.backgroundLevel;
        popupWindow = new PopupWindow(mContext);

        View contentView = builder.view;
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(builder.layoutResId, null);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(builder.width != 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(builder.height != 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for touches outside and the back key to close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        // Every way of closing (dismiss(), a touch outside, the back key) ends here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        if (builder.listener != null) {
            // layoutResId is 0 when the content was given as a View.
            builder.listener.getChildView(contentView, builder.layoutResId);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backgroundLevel);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * 弹窗内容 View 创建后的回调。
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private View view;
        private int width;
        private int height;
        private float backgroundLevel = 1.0f;
        private int animationStyle;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 内容布局资源 id，create() 时填充。
         */
        public Builder setView(int layoutResId) {
            this.view = null;
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * 已经创建好的内容 View。
         */
        public Builder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 弹出时 Activity 窗口的透明度（0～1），如 0.5f 表示背景变暗一半；关闭时恢复。
         */
        public Builder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
