// Stand-in for the AMap 3D map SDK's BitmapDescriptorFactory: makes marker images.
package com.amap.api.maps.model;

/**
 * Factory of marker images.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
