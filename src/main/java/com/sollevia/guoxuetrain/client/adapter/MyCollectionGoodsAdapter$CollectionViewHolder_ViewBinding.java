/*
 * Connects a CollectionViewHolder's six fields to the views in a saved-goods row: the root layout,
 * image, three texts and the check icon. Each view is found by id and cast, and the lookup throws
 * if one is missing or of another class. unbind nulls every field once and throws on any later
 * call.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class MyCollectionGoodsAdapter$CollectionViewHolder_ViewBinding implements Unbinder {
  private MyCollectionGoodsAdapter.CollectionViewHolder target;

  @UiThread
  public MyCollectionGoodsAdapter$CollectionViewHolder_ViewBinding(MyCollectionGoodsAdapter.CollectionViewHolder target,
      View source) {
    this.target = target;

    // This root container is resized by MyCollectionGoodsAdapter on every bind, so the id must
    // refer to a view whose layout params can be changed.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.collection_item_layout, "field 'itemLayout'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvName'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvTeacher'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_course_address, "field 'tvAddress'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_course_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionGoodsAdapter.CollectionViewHolder target = this.target;
    // The holder is copied to a local and the field is then cleared, so only the first call gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvTeacher = null;
    target.tvAddress = null;
    target.ivCheck = null;
  }
}
