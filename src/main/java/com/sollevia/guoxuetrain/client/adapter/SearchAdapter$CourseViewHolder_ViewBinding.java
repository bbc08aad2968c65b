/*
 * Connects a search course row holder to the views of its inflated layout and later releases them.
 * The constructor looks up each of the eight views by id in the row and stores it in the holder
 * field of the matching type. unbind gives those references back by nulling every field. The
 * instance keeps the holder only between these two calls, so unbind must come after construction
 * and run at most once.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class SearchAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that null marks the bindings as
   * cleared.
   */
  private SearchAdapter.CourseViewHolder target;

  @UiThread
  public SearchAdapter$CourseViewHolder_ViewBinding(SearchAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name,
    // so the course layout must contain all eight views.
    target.ivSearchImage = Utils.findRequiredViewAsType(source, R.id.iv_search_image, "field 'ivSearchImage'", ImageView.class);
    target.tvSearchName = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvSearchName'", TextView.class);
    target.tvSearchPrice = Utils.findRequiredViewAsType(source, R.id.tv_search_price, "field 'tvSearchPrice'", TextView.class);
    target.llSearchPrice = Utils.findRequiredViewAsType(source, R.id.ll_search_price, "field 'llSearchPrice'", LinearLayout.class);
    target.tvSearchSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_search_sale_num, "field 'tvSearchSaleNum'", TextView.class);
    target.llCourseSaleNum = Utils.findRequiredViewAsType(source, R.id.ll_course_sale_num, "field 'llCourseSaleNum'", LinearLayout.class);
    target.tvSearchAddress = Utils.findRequiredViewAsType(source, R.id.tv_search_address, "field 'tvSearchAddress'", TextView.class);
    target.llSearchItem = Utils.findRequiredViewAsType(source, R.id.ll_search_item, "field 'llSearchItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.CourseViewHolder target = this.target;
    // A second call finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchImage = null;
    target.tvSearchName = null;
    target.tvSearchPrice = null;
    target.llSearchPrice = null;
    target.tvSearchSaleNum = null;
    target.llCourseSaleNum = null;
    target.tvSearchAddress = null;
    target.llSearchItem = null;
  }
}
