/*
 * Links the activity's four annotated fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches under the window's decor view, so the layout must
 * already be set when it runs.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class MyServiceActivity_ViewBinding implements Unbinder {
  private MyServiceActivity target;

  @UiThread
  public MyServiceActivity_ViewBinding(MyServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceActivity_ViewBinding(MyServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is of a
    // different type.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.service_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.mWebView = null;
  }
}
