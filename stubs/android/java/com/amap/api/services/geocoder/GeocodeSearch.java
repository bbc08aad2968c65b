// Stand-in for AMap search SDK's GeocodeSearch (served as com.amap.api:search 7.9.0). The served
// one asks AMap's web service, which cannot be reached here: under Robolectric every query ends
// after about 5 s in error 1804 (unknown host) with no result. This one answers from a gazetteer of
// area centres beside it (gazetteer.tsv: provinces, cities and the municipalities' districts): the
// centre of the most specific area the query names (a county or district, else its city, else its
// province), with code 1000 (AMap's success); a name it cannot place answers 1000 with no matches,
// as a geocoder with no match does. The listener is answered later on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Geocoding (address to coordinates), answered asynchronously.
 */
public class GeocodeSearch {
    private static final int CODE_SUCCESS = 1000;

    /** Lines of code, name, latitude, longitude in code order: a province before its areas. */
    private static List<String[]> areas;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String name = query.city == null ? query.locationName : query.city + query.locationName;
                List<GeocodeAddress> addresses = new ArrayList<>();
                String[] area = mostSpecificArea(name);
                if (area != null) {
                    addresses.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(area[2]),
                            Double.parseDouble(area[3]))));
                }
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(addresses), CODE_SUCCESS);
                }
            }
        });
    }

    /**
     * A province the name holds, then the deepest area within it that the name holds too; null
     * when it holds no province.
     */
    private static String[] mostSpecificArea(String name) {
        String[] found = null;
        for (String[] area : areas()) {
            boolean deeper = found == null ? area[0].endsWith("0000")
                    : prefix(area[0]).startsWith(prefix(found[0])) && !area[0].equals(found[0]);
            if (deeper && name.contains(area[1])) {
                found = area;
            }
        }
        return found;
    }

    /** The code without its trailing "00" pairs: 510000 is 51, 510100 is 5101. */
    private static String prefix(String code) {
        while (code.endsWith("00")) {
            code = code.substring(0, code.length() - 2);
        }
        return code;
    }

    private static synchronized List<String[]> areas() {
        if (areas == null) {
            areas = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    GeocodeSearch.class.getResourceAsStream("gazetteer.tsv"), StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    if (!line.startsWith("#")) {
                        areas.add(line.split("\t"));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return areas;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
