// Stand-in for the AMap 3D map SDK's Projection: maps geographic points to map view pixels.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * Screen mapping of the map's current camera: a plain linear mapping in which the camera target
 * is the view's centre and one degree is 256 * 2^zoom / 360 px.
 */
public final class Projection {

    private final AMap mMap;

    Projection(AMap map) {
        mMap = map;
    }

    public Point toScreenLocation(LatLng point) {
        double scale = AMap.pixelsPerDegree(mMap.mZoom);
        int x = (int) Math.round(mMap.mMapView.getWidth() / 2.0
                + (point.longitude - mMap.mTarget.longitude) * scale);
        int y = (int) Math.round(mMap.mMapView.getHeight() / 2.0
                - (point.latitude - mMap.mTarget.latitude) * scale);
        return new Point(x, y);
    }
}
