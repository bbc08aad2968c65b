// Stand-in for the AMap 3D map SDK's CameraUpdate: a camera move made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * A camera move: to a target (with or without a new zoom), or to fit a box.
 */
public final class CameraUpdate {

    /** New centre, or null when the move fits bounds. */
    final LatLng target;
    /** New zoom level, or NaN to keep the zoom. */
    final float zoom;
    /** Box to fit, or null. */
    final LatLngBounds bounds;
    /** Padding in px around the fitted box. */
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
