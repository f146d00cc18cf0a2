package com.amap.api.maps;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the AMap SDK's map view (com.amap.api.maps): the SDK needs native libraries and a
 * device, so this map draws nothing and holds only the state the app sets (location source,
 * my-location, zoom).
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public AMap getMap() {
        return map;
    }
}
