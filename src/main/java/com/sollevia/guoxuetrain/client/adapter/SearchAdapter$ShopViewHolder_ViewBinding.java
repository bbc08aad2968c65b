/*
 * Connects a search shop row holder to its six views and later releases them. The constructor
 * looks up each view by id in the row and assigns it to the matching holder field. unbind drops
 * the holder reference and nulls the same six fields. Calling unbind twice throws, because the
 * first call leaves target null.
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

public class SearchAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ShopViewHolder target;

  @UiThread
  public SearchAdapter$ShopViewHolder_ViewBinding(SearchAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    // The shop layout must hold these six ids with these view classes, or the lookup throws with
    // the quoted field name.
    target.ivSearchImage = Utils.findRequiredViewAsType(source, R.id.iv_search_image, "field 'ivSearchImage'", ImageView.class);
    target.tvSearchName = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvSearchName'", TextView.class);
    target.tvShopSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_sale_num, "field 'tvShopSaleNum'", TextView.class);
    target.llShopSaleNum = Utils.findRequiredViewAsType(source, R.id.ll_shop_sale_num, "field 'llShopSaleNum'", LinearLayout.class);
    target.tvSearchAddress = Utils.findRequiredViewAsType(source, R.id.tv_search_address, "field 'tvSearchAddress'", TextView.class);
    target.llSearchItem = Utils.findRequiredViewAsType(source, R.id.ll_search_item, "field 'llSearchItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.ivSearchImage = null;
    target.tvSearchName = null;
    target.tvShopSaleNum = null;
    target.llShopSaleNum = null;
    target.tvSearchAddress = null;
    target.llSearchItem = null;
  }
}
