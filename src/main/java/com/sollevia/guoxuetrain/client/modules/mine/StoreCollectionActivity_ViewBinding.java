/*
 * Binds StoreCollectionActivity's annotated view fields for ButterKnife. The constructor looks up
 * each view by id inside the given root and stores it in the matching field; the one-argument form
 * uses the window's decor view. findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind clears every field, and after the first call the binding refuses to unbind again.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class StoreCollectionActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity whose fields are bound. It is set to null in unbind, which marks the
   * binding as cleared.
   */
  private StoreCollectionActivity target;

  @UiThread
  public StoreCollectionActivity_ViewBinding(StoreCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCollectionActivity_ViewBinding(StoreCollectionActivity target, View source) {
    this.target = target;

    target.ivHeaderEditBack = Utils.findRequiredViewAsType(source, R.id.iv_headerEdit_back, "field 'ivHeaderEditBack'", ThumbnailView.class);
    target.tvHeaderEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_title, "field 'tvHeaderEditTitle'", TextView.class);
    target.tvHeaderEditEdit = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coll_shop_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCollectionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderEditBack = null;
    target.tvHeaderEditTitle = null;
    target.tvHeaderEditEdit = null;
    target.mRecyclerView = null;
    target.tvEmpty = null;
    target.mRefreshLayout = null;
  }
}
