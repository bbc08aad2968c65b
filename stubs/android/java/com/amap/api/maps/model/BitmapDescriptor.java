// Stand-in for the AMap 3D map SDK's BitmapDescriptor: the image of a marker.
package com.amap.api.maps.model;

/**
 * A marker image, given by a drawable resource id.
 */
public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
