// Stand-in for the AMap 3D map SDK's LocationSource: the app's supplier of the user's position,
// started by the map when my-location is enabled.
package com.amap.api.maps;

import android.location.Location;

/**
 * Supplies locations to the map between activate and deactivate.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    /**
     * The map's receiver of new positions.
     */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
