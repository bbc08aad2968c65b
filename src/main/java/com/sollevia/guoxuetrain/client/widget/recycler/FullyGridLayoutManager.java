/*
 * Adds no behaviour of its own: the only constructor forwards the span count, orientation and
 * reverse-layout flag to GridLayoutManager, so all measuring and layout are the superclass's.
 */
package com.sollevia.guoxuetrain.client.widget.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器，用于嵌在 ScrollView 内、高度为 wrap_content 的 RecyclerView：
 * GridLayoutManager 的自动测量会让列表高度包含全部行。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
