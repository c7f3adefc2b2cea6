package com.evlera.nl.a6;

import com.amap.api.location.AMapLocation;
import com.evlera.nl.TestSupport;

/** The device's location fix in area a6's tests. */
final class A6Location {
    private A6Location() {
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
