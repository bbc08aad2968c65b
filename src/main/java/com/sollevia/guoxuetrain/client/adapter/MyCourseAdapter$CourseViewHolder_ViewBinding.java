/*
 * Connects a CourseViewHolder's image, three text views and root layout to the views in a course
 * row, looking each one up by id and casting it. The lookup throws, with the quoted field text in
 * the message, if a view is missing or of another class. unbind clears all five fields and can
 * succeed only once per instance.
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

public class MyCourseAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private MyCourseAdapter.CourseViewHolder target;

  @UiThread
  public MyCourseAdapter$CourseViewHolder_ViewBinding(MyCourseAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'ivImage'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    target.tvCourseAddress = Utils.findRequiredViewAsType(source, R.id.tv_course_address, "field 'tvCourseAddress'", TextView.class);
    target.collectionItemLayout = Utils.findRequiredViewAsType(source, R.id.collection_item_layout, "field 'collectionItemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseAdapter.CourseViewHolder target = this.target;
    // Once target is null the bindings are gone, so any repeat call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvCourseName = null;
    target.tvCourseTeacher = null;
    target.tvCourseAddress = null;
    target.collectionItemLayout = null;
  }
}
