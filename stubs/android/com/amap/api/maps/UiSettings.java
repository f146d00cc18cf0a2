package com.amap.api.maps;

/** Stand-in for the AMap SDK's map controls (see MapView). */
public final class UiSettings {
    boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
