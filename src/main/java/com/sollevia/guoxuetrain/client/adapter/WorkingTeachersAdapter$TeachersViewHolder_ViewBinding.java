/*
 * Wires the three views of a teacher row into a TeachersViewHolder and later clears them. The
 * constructor looks up each view by id in the row view and stores it in the holder's fields.
 * unbind nulls those fields and drops the holder, and it may run only once per binding.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

public class WorkingTeachersAdapter$TeachersViewHolder_ViewBinding implements Unbinder {
  private WorkingTeachersAdapter.TeachersViewHolder target;

  @UiThread
  public WorkingTeachersAdapter$TeachersViewHolder_ViewBinding(
      WorkingTeachersAdapter.TeachersViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_teacher_image, "field 'ivImage'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.comment_XLRatingBar_num, "field 'ratingBar'", XLHRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkingTeachersAdapter.TeachersViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivImage = null;
    target.ratingBar = null;
  }
}
