/*
 * Binds the activity's annotated view fields with ButterKnife: the constructor finds each view by
 * id under a root view and casts it to the field's type, and unbind sets those fields back to
 * null. Binding must happen before the activity reads any view field, since each field stays null
 * until then. An instance can unbind only once, because it drops its activity reference before
 * clearing the views.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class FootPrintActivity_ViewBinding implements Unbinder {
  private FootPrintActivity target;

  @UiThread
  public FootPrintActivity_ViewBinding(FootPrintActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootPrintActivity_ViewBinding(FootPrintActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
    // another type.
    target.ivHeaderEditBack = Utils.findRequiredViewAsType(source, R.id.iv_headerEdit_back, "field 'ivHeaderEditBack'", ThumbnailView.class);
    target.tvHeaderEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_title, "field 'tvHeaderEditTitle'", TextView.class);
    target.tvHeaderEditEdit = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit'", TextView.class);
    target.rbFootOrg = Utils.findRequiredViewAsType(source, R.id.rb_foot_org, "field 'rbFootOrg'", RadioButton.class);
    target.rbFootCourse = Utils.findRequiredViewAsType(source, R.id.rb_foot_course, "field 'rbFootCourse'", RadioButton.class);
    target.rgFootPrint = Utils.findRequiredViewAsType(source, R.id.rg_foot_print, "field 'rgFootPrint'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPrintActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderEditBack = null;
    target.tvHeaderEditTitle = null;
    target.tvHeaderEditEdit = null;
    target.rbFootOrg = null;
    target.rbFootCourse = null;
    target.rgFootPrint = null;
  }
}
