// Stand-in for the AMap 3D map SDK's UiSettings: which map controls show.
package com.amap.api.maps;

/**
 * Map control settings. The stand-in map shows no controls; the settings are only kept.
 */
public final class UiSettings {

    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
