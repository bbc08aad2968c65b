/*
 * Wires the store-comment screen's layout views into the activity's fields and releases them
 * again. The constructor looks up each view by id under a root view and assigns it to the matching
 * field. unbind later clears every field and the held activity, and it may be called only once.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

public class StoreCommentActivity_ViewBinding implements Unbinder {
  private StoreCommentActivity target;

  @UiThread
  public StoreCommentActivity_ViewBinding(StoreCommentActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCommentActivity_ViewBinding(StoreCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is not of the given class. A layout change therefore fails here at bind time rather
    // than later as a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_comment_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tv_total_comment, "field 'tvTotalComment'", TextView.class);
    target.XLRatingBarNum = Utils.findRequiredViewAsType(source, R.id.XLRatingBar_num, "field 'XLRatingBarNum'", XLHRatingBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCommentActivity target = this.target;
    // A second unbind hits this check because the next line cleared target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.tvTotalComment = null;
    target.XLRatingBarNum = null;
    target.mRefreshLayout = null;
  }
}
