/*
 * ButterKnife view binder for CourseChooseActivity: the constructors look up the tab layout and
 * view pager by id, in the given view or in the window's decor view, and assign them to the
 * activity's fields. unbind clears those fields and the target reference, and throws if it is
 * called a second time.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class CourseChooseActivity_ViewBinding implements Unbinder {
  private CourseChooseActivity target;

  @UiThread
  public CourseChooseActivity_ViewBinding(CourseChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseChooseActivity_ViewBinding(CourseChooseActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.course_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
