/*
 * Connects UpdateNickActivity's fields and click handlers to views found under a root view, and
 * undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the activity. The two clickable views also get debounced listeners
 * that call OnClick and clear. unbind nulls those fields, detaches both listeners and clears
 * target, so it can run only once.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class UpdateNickActivity_ViewBinding implements Unbinder {
  private UpdateNickActivity target;

  private View tvHeaderEditEditView;
  private View ivEtUsernameCancelView;

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
    // With no root given, lookups search the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickActivity_ViewBinding(final UpdateNickActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.ivHeaderEditBack = Utils.findRequiredViewAsType(source, R.id.iv_headerEdit_back, "field 'ivHeaderEditBack'", ThumbnailView.class);
    target.tvHeaderEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_title, "field 'tvHeaderEditTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit' and method 'OnClick'");
    target.tvHeaderEditEdit = Utils.castView(view, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit'", TextView.class);
    // The view is also kept here so unbind can still remove its listener after the activity's
    // field has been nulled.
    tvHeaderEditEditView = view;
    // DebouncingOnClickListener ignores further clicks that arrive too soon after one it has
    // handled, so rapid taps on 完成 run OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_Username, "field 'etUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_etUsername_cancel, "field 'ivEtUsernameCancel' and method 'clear'");
    target.ivEtUsernameCancel = Utils.castView(view, R.id.iv_etUsername_cancel, "field 'ivEtUsernameCancel'", ImageView.class);
    ivEtUsernameCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.lativePhotoSetings = Utils.findRequiredViewAsType(source, R.id.lative_photo_setings, "field 'lativePhotoSetings'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickActivity target = this.target;
    // A second call throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderEditBack = null;
    target.tvHeaderEditTitle = null;
    target.tvHeaderEditEdit = null;
    target.etUsername = null;
    target.ivEtUsernameCancel = null;
    target.lativePhotoSetings = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // by this point.
    tvHeaderEditEditView.setOnClickListener(null);
    tvHeaderEditEditView = null;
    ivEtUsernameCancelView.setOnClickListener(null);
    ivEtUsernameCancelView = null;
  }
}
