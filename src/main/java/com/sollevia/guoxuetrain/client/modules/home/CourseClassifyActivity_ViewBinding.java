/*
 * ButterKnife view binder for CourseClassifyActivity: the constructors find the category
 * RecyclerView by id, in the given view or in the window's decor view, and store it in the
 * activity's field. unbind nulls that field and the target reference.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class CourseClassifyActivity_ViewBinding implements Unbinder {
  private CourseClassifyActivity target;

  @UiThread
  public CourseClassifyActivity_ViewBinding(CourseClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseClassifyActivity_ViewBinding(CourseClassifyActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_classify_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseClassifyActivity target = this.target;
    // A second unbind finds target already cleared and fails with IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
