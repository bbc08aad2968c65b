/*
 * Connects a GoodsDetailActivity to the views of its layout. The constructor looks up each
 * required view by id, stores it in the matching field of the activity, and wires nine clickable
 * views to the activity's single onViewClicked method. The clickable views are also kept in this
 * object, so unbind() can detach their listeners after it clears the activity's fields. Binding
 * needs the layout to be set already, and unbind() may run only once; afterwards every bound field
 * of the activity is null.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.sollevia.guoxuetrain.client.widget.BadgeView;
import com.sollevia.guoxuetrain.client.widget.CircleImageView;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

/**
 * Holds the bound activity and the nine clickable views; target becomes null once unbind() has
 * run.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * These fields exist so unbind() can remove the click listeners; the activity gets its own typed
   * reference to the same view.
   */
  private View llCollectionGoodsView;

  private View llServiceView;

  private View rlShoppingCartView;

  private View btnAddShoppingCartView;

  private View btnBuyNowView;

  private View tvBusinessView;

  private View tvGoodsIsCouponView;

  private View tvGoodsIsAppointmentView;

  private View tvGoodsUserMoreView;

  /**
   * Uses the activity's decor view as the search root, so the content view must already be set
   * when this runs.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup by id fails with an exception that names the field when the view is missing or has
   * the wrong type. The layout must therefore contain every id used here.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view through lookup, cast and listener setup.
    View view;
    // Views without a click handler are found and cast in one call.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.goods_detail_nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.shopping_badgeView, "field 'badgeView'", BadgeView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_comment_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    // Clickable views are first found as a plain View. The same object then gets a listener, is
    // cast for the activity's field and is saved for unbind().
    view = Utils.findRequiredView(source, R.id.ll_collection_goods, "field 'llCollectionGoods' and method 'onViewClicked'");
    target.llCollectionGoods = Utils.castView(view, R.id.ll_collection_goods, "field 'llCollectionGoods'", LinearLayout.class);
    llCollectionGoodsView = view;
    // The debouncing listener filters out rapid repeat clicks. Every clickable view forwards to
    // the same onViewClicked, so that method must tell the views apart by the one it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, passed on unchanged.
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsUsername = Utils.findRequiredViewAsType(source, R.id.tv_goods_username, "field 'tvGoodsUsername'", TextView.class);
    target.tvGoodsUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_user_info, "field 'tvGoodsUserInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_shopping_cart gets no listener; clicks for the cart are wired on rl_shopping_cart just
    // below.
    target.llShoppingCart = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_shopping_cart, "field 'rlShoppingCart' and method 'onViewClicked'");
    target.rlShoppingCart = Utils.castView(view, R.id.rl_shopping_cart, "field 'rlShoppingCart'", RelativeLayout.class);
    rlShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_shopping_cart, "field 'btnAddShoppingCart' and method 'onViewClicked'");
    target.btnAddShoppingCart = Utils.castView(view, R.id.btn_add_shopping_cart, "field 'btnAddShoppingCart'", Button.class);
    btnAddShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both purchase buttons share onViewClicked with the other clickable views.
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'onViewClicked'");
    target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", Button.class);
    btnBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsBottom = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom, "field 'llGoodsBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_business, "field 'tvBusiness' and method 'onViewClicked'");
    target.tvBusiness = Utils.castView(view, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    tvBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.goods_bgaBanner, "field 'bgaBanner'", BGABanner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount_price, "field 'tvDiscountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_is_coupon, "field 'tvGoodsIsCoupon' and method 'onViewClicked'");
    target.tvGoodsIsCoupon = Utils.castView(view, R.id.tv_goods_is_coupon, "field 'tvGoodsIsCoupon'", TextView.class);
    tvGoodsIsCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_is_appointment, "field 'tvGoodsIsAppointment' and method 'onViewClicked'");
    target.tvGoodsIsAppointment = Utils.castView(view, R.id.tv_goods_is_appointment, "field 'tvGoodsIsAppointment'", TextView.class);
    tvGoodsIsAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on only tvGoodsUserMore receives a click listener; the other views are
    // display-only bindings.
    target.ivIsCollection = Utils.findRequiredViewAsType(source, R.id.iv_is_collection, "field 'ivIsCollection'", ImageView.class);
    target.tvGoodsTeacher = Utils.findRequiredViewAsType(source, R.id.tv_goods_teacher, "field 'tvGoodsTeacher'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvStartCourse = Utils.findRequiredViewAsType(source, R.id.tv_start_course, "field 'tvStartCourse'", TextView.class);
    target.tvEndCourse = Utils.findRequiredViewAsType(source, R.id.tv_end_course, "field 'tvEndCourse'", TextView.class);
    target.tvTotalCourse = Utils.findRequiredViewAsType(source, R.id.tv_total_course, "field 'tvTotalCourse'", TextView.class);
    target.tvGoodsTextDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_text_des, "field 'tvGoodsTextDes'", TextView.class);
    target.civUserHeader = Utils.findRequiredViewAsType(source, R.id.civ_user_header, "field 'civUserHeader'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_user_more, "field 'tvGoodsUserMore' and method 'onViewClicked'");
    target.tvGoodsUserMore = Utils.castView(view, R.id.tv_goods_user_more, "field 'tvGoodsUserMore'", TextView.class);
    tvGoodsUserMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tv_total_comment, "field 'tvTotalComment'", TextView.class);
    // The rating-bar field is bound to the id XLRatingBar_num, which is spelled differently from
    // the field.
    target.xlhRatingBar = Utils.findRequiredViewAsType(source, R.id.XLRatingBar_num, "field 'xlhRatingBar'", XLHRatingBar.class);
    // RefreshLayout is an interface type here; the lookup checks the found view against that
    // interface.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  /**
   * Releases the activity so that neither this object nor the views keep referring to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer keeps the activity reachable.
    this.target = null;

    // Nulling every bound field lets the views be collected while the activity object lives on.
    // Code in the activity must not touch these fields after unbinding.
    target.mNestedScrollView = null;
    target.badgeView = null;
    target.mRecyclerView = null;
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.llCollectionGoods = null;
    target.tvGoodsUsername = null;
    target.tvGoodsUserInfo = null;
    target.llService = null;
    target.llShoppingCart = null;
    target.rlShoppingCart = null;
    target.btnAddShoppingCart = null;
    target.btnBuyNow = null;
    target.llGoodsBottom = null;
    target.tvBusiness = null;
    target.bgaBanner = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvDiscountPrice = null;
    target.tvGoodsIsCoupon = null;
    target.tvGoodsIsAppointment = null;
    target.ivIsCollection = null;
    target.tvGoodsTeacher = null;
    target.tvSurplus = null;
    target.tvCourseType = null;
    target.tvStartCourse = null;
    target.tvEndCourse = null;
    target.tvTotalCourse = null;
    target.tvGoodsTextDes = null;
    target.civUserHeader = null;
    target.tvGoodsUserMore = null;
    target.tvTotalComment = null;
    target.xlhRatingBar = null;
    target.mRefreshLayout = null;

    // Each listener captures the activity, so removing the listeners stops the views from keeping
    // it reachable. The saved View fields are then nulled as well.
    llCollectionGoodsView.setOnClickListener(null);
    llCollectionGoodsView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    rlShoppingCartView.setOnClickListener(null);
    rlShoppingCartView = null;
    btnAddShoppingCartView.setOnClickListener(null);
    btnAddShoppingCartView = null;
    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
    tvBusinessView.setOnClickListener(null);
    tvBusinessView = null;
    tvGoodsIsCouponView.setOnClickListener(null);
    tvGoodsIsCouponView = null;
    tvGoodsIsAppointmentView.setOnClickListener(null);
    tvGoodsIsAppointmentView = null;
    tvGoodsUserMoreView.setOnClickListener(null);
    tvGoodsUserMoreView = null;
  }
}
