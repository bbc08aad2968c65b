/*
 * Connects SearchActivity's view fields to views looked up by id under a source view, and sends
 * clicks on the two tabs and two sort headers to onViewClicked. The constructor fills every field.
 * The four clickable views are also stored here because unbind must detach their listeners after
 * it has cleared the activity's fields. unbind succeeds only once per instance.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

/**
 * Holds the activity until unbind, which nulls this reference to mark the bindings as released.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept apart from the target's fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View tvSearchAllView;
  private View tvSearchBusinessView;
  private View llSearchPriceView;
  private View llSearchSaleNumView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit source, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: Butterknife's Utils fails with the quoted description if the id is
    // missing or has a different type, so the layout and the field types must stay in step.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_search, "field 'ivSearch'", ImageView.class);
    // Clickable views are found and cast in two steps so the same View both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_search_all, "field 'tvSearchAll' and method 'onViewClicked'");
    target.tvSearchAll = Utils.castView(view, R.id.tv_search_all, "field 'tvSearchAll'", TextView.class);
    tvSearchAllView = view;
    // The debouncing listener drops clicks that come in before it re-enables itself, then forwards
    // the clicked view so onViewClicked can tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_business, "field 'tvSearchBusiness' and method 'onViewClicked'");
    target.tvSearchBusiness = Utils.castView(view, R.id.tv_search_business, "field 'tvSearchBusiness'", TextView.class);
    tvSearchBusinessView = view;
    // Same forwarding for the business tab; all four clickable views share the one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPriceUp = Utils.findRequiredViewAsType(source, R.id.iv_price_up, "field 'ivPriceUp'", ImageView.class);
    target.ivPriceDown = Utils.findRequiredViewAsType(source, R.id.iv_price_down, "field 'ivPriceDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_price, "field 'llSearchPrice' and method 'onViewClicked'");
    target.llSearchPrice = Utils.castView(view, R.id.ll_search_price, "field 'llSearchPrice'", LinearLayout.class);
    llSearchPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSaleNumUp = Utils.findRequiredViewAsType(source, R.id.iv_sale_num_up, "field 'ivSaleNumUp'", ImageView.class);
    target.ivSaleNumDown = Utils.findRequiredViewAsType(source, R.id.iv_sale_num_down, "field 'ivSaleNumDown'", ImageView.class);
    target.llSearchNumIcon = Utils.findRequiredViewAsType(source, R.id.ll_search_num_icon, "field 'llSearchNumIcon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search_sale_num, "field 'llSearchSaleNum' and method 'onViewClicked'");
    target.llSearchSaleNum = Utils.castView(view, R.id.ll_search_sale_num, "field 'llSearchSaleNum'", LinearLayout.class);
    llSearchSaleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  /**
   * The target is taken and cleared first, so a second call throws IllegalStateException instead
   * of working on nulled fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.mRecyclerView = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.tvSearchAll = null;
    target.tvSearchBusiness = null;
    target.ivPriceUp = null;
    target.ivPriceDown = null;
    target.llSearchPrice = null;
    target.ivSaleNumUp = null;
    target.ivSaleNumDown = null;
    target.llSearchNumIcon = null;
    target.llSearchSaleNum = null;
    target.tvEmpty = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through the final target parameter.
    tvSearchAllView.setOnClickListener(null);
    tvSearchAllView = null;
    tvSearchBusinessView.setOnClickListener(null);
    tvSearchBusinessView = null;
    llSearchPriceView.setOnClickListener(null);
    llSearchPriceView = null;
    llSearchSaleNumView.setOnClickListener(null);
    llSearchSaleNumView = null;
  }
}
