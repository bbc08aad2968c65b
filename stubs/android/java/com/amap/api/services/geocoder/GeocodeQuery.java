// Stand-in for AMap search SDK's GeocodeQuery: the address to look up, optionally within a city.
package com.amap.api.services.geocoder;

/**
 * An address (e.g. province + city + county) to turn into coordinates.
 */
public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
