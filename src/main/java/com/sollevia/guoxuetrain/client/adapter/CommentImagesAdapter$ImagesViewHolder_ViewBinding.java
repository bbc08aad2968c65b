/*
 * Binds the single image view of a comment-image row into the holder's ivImage field by resource
 * id, and nulls it again on unbind. The target is dropped before the field is cleared, so a second
 * unbind throws instead of running twice.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class CommentImagesAdapter$ImagesViewHolder_ViewBinding implements Unbinder {
  private CommentImagesAdapter.ImagesViewHolder target;

  @UiThread
  public CommentImagesAdapter$ImagesViewHolder_ViewBinding(CommentImagesAdapter.ImagesViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_comment_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentImagesAdapter.ImagesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
