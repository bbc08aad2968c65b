// Stand-in for the AMap 3D map SDK's AMap: the map controller of a MapView. The served 3D map
// needs its native renderer, so this stand-in keeps the camera, markers and listeners in memory
// and draws nothing. Marker ids count per map ("Marker1", "Marker2", ...). Enabling my-location
// activates the LocationSource (again on MapView.onResume, deactivated on MapView.onPause).
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera, markers, my-location and listeners of one map.
 */
public final class AMap {

    /** My-location mode: locate once and centre the map there. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;

    final MapView mMapView;
    /** Camera centre; starts at Beijing, zoom 10, as the real map does. */
    LatLng mTarget = new LatLng(39.90923, 116.397428);
    float mZoom = 10f;

    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private int mMarkerCount;

    private OnMapClickListener mMapClickListener;
    OnMapTouchListener mMapTouchListener;
    private OnMarkerClickListener mMarkerClickListener;

    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private int mMyLocationType = LOCATION_TYPE_LOCATE;
    private boolean mLocationActive;
    private final LocationSource.OnLocationChangedListener mLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The stand-in draws no location dot.
                }
            };

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface OnMarkerClickListener {
        /**
         * @return true when the tap was handled and the map should do nothing more
         */
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Told when a camera animation ends or is cut short.
     */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mMapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        mMarkerCount++;
        Marker marker = new Marker("Marker" + mMarkerCount, options);
        mMarkers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            fitBounds(update.bounds, update.padding);
            return;
        }
        mTarget = update.target;
        if (!Float.isNaN(update.zoom)) {
            mZoom = clampZoom(update.zoom);
        }
    }

    /**
     * Moves the camera at once and calls callback.onFinish after durationMs, on the main thread.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            }, durationMs);
        }
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (enabled) {
            startLocation();
        } else {
            stopLocation();
        }
    }

    public void setMyLocationType(int type) {
        mMyLocationType = type;
    }

    void startLocation() {
        if (mMyLocationEnabled && mLocationSource != null && !mLocationActive) {
            mLocationActive = true;
            mLocationSource.activate(mLocationListener);
        }
    }

    void stopLocation() {
        if (mLocationActive) {
            mLocationActive = false;
            mLocationSource.deactivate();
        }
    }

    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    private void fitBounds(LatLngBounds bounds, int padding) {
        mTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        int width = mMapView.getWidth() - 2 * padding;
        int height = mMapView.getHeight() - 2 * padding;
        if (width <= 0 || height <= 0 || (latSpan == 0 && lngSpan == 0)) {
            return;
        }
        double scale = Math.min(lngSpan > 0 ? width / lngSpan : Double.MAX_VALUE,
                latSpan > 0 ? height / latSpan : Double.MAX_VALUE);
        mZoom = clampZoom((float) (Math.log(scale * 360 / 256) / Math.log(2)));
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
