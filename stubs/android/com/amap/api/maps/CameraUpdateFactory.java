package com.amap.api.maps;

/** Stand-in for the AMap SDK's camera factory (see MapView). */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
