/*
 * Wires the four view fields of a FootCourseViewHolder to children of its row view, and clears
 * them again. The constructor finds each child by id and casts it. unbind nulls the fields and may
 * run only once per binding.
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

public class FootPrintCourseAdapter$FootCourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null in unbind, and that null is how a
   * second unbind call is caught.
   */
  private FootPrintCourseAdapter.FootCourseViewHolder target;

  @UiThread
  public FootPrintCourseAdapter$FootCourseViewHolder_ViewBinding(FootPrintCourseAdapter.FootCourseViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when the
    // id is absent or the view has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_foot_image, "field 'ivImage'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPrintCourseAdapter.FootCourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvCourseName = null;
    target.tvCourseTeacher = null;
    target.tvCoursePrice = null;
  }
}
