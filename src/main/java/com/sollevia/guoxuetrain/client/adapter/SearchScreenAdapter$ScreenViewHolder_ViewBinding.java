/*
 * Looks up each view of a search result row inside the row's inflated view and stores it in the
 * matching field of a SearchScreenAdapter.ScreenViewHolder, then clears those fields again on
 * unbind. The constructor does every lookup at once, so a holder is fully wired before the adapter
 * binds data to it. Utils.findRequiredViewAsType fails with an exception that quotes the given
 * field text if an id is absent or its view has another type. An instance can be unbound only
 * once, because unbind drops its target reference before clearing the fields.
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

public class SearchScreenAdapter$ScreenViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private SearchScreenAdapter.ScreenViewHolder target;

  @UiThread
  public SearchScreenAdapter$ScreenViewHolder_ViewBinding(SearchScreenAdapter.ScreenViewHolder target, View source) {
    this.target = target;

    // All ids are looked up under the row root passed as source, so they must exist in
    // rv_item_search_layout, the layout SearchScreenAdapter inflates for every row.
    target.searchItem = Utils.findRequiredViewAsType(source, R.id.ll_search_item, "field 'searchItem'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_search_image, "field 'ivImage'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_search_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_search_price, "field 'tvPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_search_sale_num, "field 'tvSaleNum'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_search_price, "field 'llPrice'", LinearLayout.class);
    target.llCourseSaleNum = Utils.findRequiredViewAsType(source, R.id.ll_course_sale_num, "field 'llCourseSaleNum'", LinearLayout.class);
    target.llShopSaleNum = Utils.findRequiredViewAsType(source, R.id.ll_shop_sale_num, "field 'llShopSaleNum'", LinearLayout.class);
    target.tvShopSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_sale_num, "field 'tvShopSaleNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchScreenAdapter.ScreenViewHolder target = this.target;
    // A second call finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field set in the constructor lets the row's views be released while the holder
    // object itself may live on; a field added to the constructor needs a matching line here.
    target.searchItem = null;
    target.ivImage = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSaleNum = null;
    target.llPrice = null;
    target.llCourseSaleNum = null;
    target.llShopSaleNum = null;
    target.tvShopSaleNum = null;
  }
}
