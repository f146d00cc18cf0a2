package com.amap.api.maps;

import android.location.Location;

/** Stand-in for the AMap SDK's location source (see MapView): the app feeds the map its fixes. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
