// Stand-in for AMap search SDK's GeocodeResult: the matches of a geocoding query.
package com.amap.api.services.geocoder;

import java.util.List;

/**
 * The matches of a query, best first.
 */
public class GeocodeResult {
    private final List<GeocodeAddress> geocodeAddressList;

    GeocodeResult(List<GeocodeAddress> geocodeAddressList) {
        this.geocodeAddressList = geocodeAddressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
