// Stand-in for AMap search SDK's RegeocodeResult: the answer to a reverse geocoding query, which
// the app never makes (it only implements the listener method that receives it).
package com.amap.api.services.geocoder;

/**
 * Reverse geocoding result (never produced by this stand-in).
 */
public class RegeocodeResult {
}
