/*
 * Fills and clears the seven view fields of a GoodsViewHolder: the commenter name, star bar, date,
 * text, picture grid, and the reply block with its text. Lookups happen in the constructor, and
 * unbind nulls the fields and guards against a second call.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

public class GoodsCommentAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind; a null value marks the binding as already
   * cleared.
   */
  private GoodsCommentAdapter.GoodsViewHolder target;

  @UiThread
  public GoodsCommentAdapter$GoodsViewHolder_ViewBinding(GoodsCommentAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.tvCommentUsername = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUsername'", TextView.class);
    // The star bar is cast to XLHRatingBar, so the layout must use that class at this id or the
    // lookup throws.
    target.commentXLRatingBarNum = Utils.findRequiredViewAsType(source, R.id.comment_XLRatingBar_num, "field 'commentXLRatingBarNum'", XLHRatingBar.class);
    target.tvCommentCreateAt = Utils.findRequiredViewAsType(source, R.id.tv_comment_createAt, "field 'tvCommentCreateAt'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_image_recycler, "field 'itemRecyclerView'", RecyclerView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply_content, "field 'llReply'", LinearLayout.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeated unbind fails at the null check
    // above instead of touching the holder again.
    this.target = null;

    target.tvCommentUsername = null;
    target.commentXLRatingBarNum = null;
    target.tvCommentCreateAt = null;
    target.tvCommentContent = null;
    target.itemRecyclerView = null;
    target.llReply = null;
    target.tvReplyContent = null;
  }
}
