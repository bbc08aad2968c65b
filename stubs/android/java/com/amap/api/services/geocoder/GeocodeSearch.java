// Stand-in for AMap search SDK's GeocodeSearch (served as com.amap.api:search 7.9.0). The served
// one asks AMap's web service, which cannot be reached here: under Robolectric every query ends
// after about 5 s in error 1804 (unknown host) with no result. This one asks the device's own
// geocoder (android.location.Geocoder.getFromLocationName) on a worker thread and answers the
// listener on the main thread: code 1000 (AMap's success) with the matches, or 1900 (AMap's
// unknown error) with no result when the device's geocoder fails.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Geocoding (address to coordinates), answered asynchronously.
 */
public class GeocodeSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_UNKNOWN_ERROR = 1900;
    private static final int MAX_RESULTS = 10;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GeocodeResult result = null;
                int code = CODE_SUCCESS;
                try {
                    String name = query.city == null ? query.locationName : query.city + query.locationName;
                    List<Address> found = new Geocoder(context).getFromLocationName(name, MAX_RESULTS);
                    List<GeocodeAddress> addresses = new ArrayList<>();
                    if (found != null) {
                        for (Address address : found) {
                            if (address.hasLatitude() && address.hasLongitude()) {
                                addresses.add(new GeocodeAddress(new LatLonPoint(address.getLatitude(),
                                        address.getLongitude())));
                            }
                        }
                    }
                    result = new GeocodeResult(addresses);
                } catch (IOException e) {
                    code = CODE_UNKNOWN_ERROR;
                }
                final GeocodeResult answer = result;
                final int answerCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGeocodeSearched(answer, answerCode);
                        }
                    }
                });
            }
        }, "GeocodeSearch").start();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
