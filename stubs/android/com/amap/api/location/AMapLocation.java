package com.amap.api.location;

import android.location.Location;

/** Stand-in for the AMap location fix (see AMapLocationClient): a Location with an error code. */
public class AMapLocation extends Location {
    /** The SDK's codes used here: 0 a fix, 12 no location permission, 4 no fix to be had. */
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_CONNECTION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
