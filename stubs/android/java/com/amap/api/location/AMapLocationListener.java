// Stand-in for the AMap location SDK's AMapLocationListener: receives each location fix.
package com.amap.api.location;

/**
 * Called on the main thread with each fix (or a failed one, errorCode != 0).
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
