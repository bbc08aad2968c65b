// Stand-in for the AMap 3D map SDK's Marker: a point marked on the map. The stand-in map draws
// nothing, so a marker is its data only.
package com.amap.api.maps.model;

/**
 * A marker added by AMap.addMarker. Ids are "Marker1", "Marker2", ... in the order of adding.
 */
public final class Marker {

    private final String id;
    private final MarkerOptions options;
    private Object object;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    /**
     * Pins the marker to a screen pixel while the camera moves. The stand-in map draws no
     * markers, so this changes nothing that can be seen; the position stays as it was.
     */
    public void setPositionByPixels(int x, int y) {
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    /**
     * Attaches data to the marker, for the app to read back in a marker click.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * The data attached by setObject, or null.
     */
    public Object getObject() {
        return object;
    }
}
