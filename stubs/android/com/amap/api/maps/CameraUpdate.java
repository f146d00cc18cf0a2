package com.amap.api.maps;

/** Stand-in for the AMap SDK's camera change (see MapView): a zoom level. */
public final class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
