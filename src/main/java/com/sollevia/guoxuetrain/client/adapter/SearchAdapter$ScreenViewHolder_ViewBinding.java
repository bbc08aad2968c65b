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

/**
 * Generated binding for ScreenViewHolder. It requires both the course and the shop sale-count
 * views in one layout.
 */
public class SearchAdapter$ScreenViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ScreenViewHolder target;

  @UiThread
  public SearchAdapter$ScreenViewHolder_ViewBinding(SearchAdapter.ScreenViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. A layout missing any of these ten ids fails here with the named
    // field in the message.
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
    SearchAdapter.ScreenViewHolder target = this.target;
    // Unbinding twice throws. target is nulled before the fields so a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the views. Any later access through the holder then sees null.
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
