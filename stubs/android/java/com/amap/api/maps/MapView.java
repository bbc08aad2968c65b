// Stand-in for the AMap 3D map SDK's MapView: the map's view. The served 3D map needs a native
// renderer, so this view is a plain grey area holding an AMap that keeps the map's state; touches
// on it are reported to the map's OnMapTouchListener.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Map view with the host's lifecycle calls.
 */
public class MapView extends FrameLayout {

    private AMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE5E3DF);
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Restarts the map's location source when my-location is on.
     */
    public void onResume() {
        if (mMap != null) {
            mMap.startLocation();
        }
    }

    /**
     * Stops the map's location source.
     */
    public void onPause() {
        if (mMap != null) {
            mMap.stopLocation();
        }
    }

    public void onDestroy() {
        onPause();
    }

    /**
     * The stand-in keeps the map state in memory only, so nothing is written.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mMap != null && mMap.mMapTouchListener != null) {
            mMap.mMapTouchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The map takes every touch on it, as a draggable map does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
