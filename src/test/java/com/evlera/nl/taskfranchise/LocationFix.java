package com.evlera.nl.taskfranchise;

import com.amap.api.location.AMapLocation;
import com.evlera.nl.TestSupport;

/** The device's location fix in the task and franchise tests. */
final class LocationFix {
    private LocationFix() {
    }

    /** The device's fix (TestSupport.deliverLocation) with the city and area codes and the address. */
    static void deliver(double lat, double lng, String cityCode, String adCode, String address) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setCityCode(cityCode);
        location.setAdCode(adCode);
        location.setAddress(address);
        TestSupport.deliverLocation(location);
    }
}
