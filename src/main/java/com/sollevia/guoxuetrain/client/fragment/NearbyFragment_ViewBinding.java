/*
 * Connects the fragment to its layout. It looks up the required map view and assigns it to the
 * fragment's field, then routes clicks on the refresh button to locationRefresh through a listener
 * that ignores rapid repeat clicks.
 */
package com.sollevia.guoxuetrain.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sollevia.guoxuetrain.client.R;

/**
 * Desc:附近
 */
public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  private View view2131296553;

  @UiThread
  public NearbyFragment_ViewBinding(final NearbyFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_location_refresh, "method 'locationRefresh'");
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFragment target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    // Detaching the listener stops later clicks from reaching the unbound fragment.
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
  }
}
