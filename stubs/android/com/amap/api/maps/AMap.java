package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap SDK's map (see MapView). Turning my-location on activates the location
 * source, which then feeds the map its fixes; turning it off deactivates the source. The camera
 * keeps a zoom level within the minimum set.
 */
public final class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private Location myLocation;
    private float minZoom = 3f;
    private float zoom = 10f;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled || locationSource == null) {
            myLocationEnabled = enabled;
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMinZoomLevel(float level) {
        minZoom = level;
        zoom = Math.max(zoom, minZoom);
    }

    public void resetMinMaxZoomPreference() {
        minZoom = 3f;
    }

    public void moveCamera(CameraUpdate update) {
        zoom = Math.max(update.zoom, minZoom);
    }
}
