/*
 * Butter Knife binding for HomeFragment: the constructor finds each view by id in source, casts it
 * to the field's type and assigns it to the fragment, failing with the quoted field name if a
 * required view is missing. The search box and ad image also get debounced click listeners that
 * call OnViewClicked and adverClick. unbind clears every field and detaches both listeners, and it
 * may run only once.
 */
package com.sollevia.guoxuetrain.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sollevia.guoxuetrain.client.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Keeps the search box view so unbind can remove its click listener.
   */
  private View view2131296637;

  /**
   * Keeps the ad image view for the same reason.
   */
  private View view2131296548;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_ScrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.home_bgaBanner, "field 'bgaBanner'", BGABanner.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.menu_viewPager, "field 'mViewPager'", ViewPager.class);
    target.llMenuDot = Utils.findRequiredViewAsType(source, R.id.ll_menu_dot, "field 'llMenuDot'", LinearLayout.class);
    // The view is found and cast in two steps because the raw view is also needed for the
    // listener; the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch' and method 'OnViewClicked'");
    target.llHomeSearch = Utils.castView(view, R.id.ll_home_search, "field 'llHomeSearch'", LinearLayout.class);
    view2131296637 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvSearchName = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvSearchName'", TextView.class);
    target.llSao = Utils.findRequiredViewAsType(source, R.id.ll_home_sao, "field 'llSao'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.localRecycler = Utils.findRequiredViewAsType(source, R.id.local_recyclerView, "field 'localRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_adver, "field 'ivAdver' and method 'adverClick'");
    target.ivAdver = Utils.castView(view, R.id.iv_home_adver, "field 'ivAdver'", ImageView.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adverClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tvCity = null;
    target.mRefreshLayout = null;
    target.bgaBanner = null;
    target.menuLayout = null;
    target.mViewPager = null;
    target.llMenuDot = null;
    target.llHomeSearch = null;
    target.tvSearchName = null;
    target.llSao = null;
    target.mRecyclerView = null;
    target.localRecycler = null;
    target.ivAdver = null;

    // Listeners are detached so the views no longer reference the fragment.
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
