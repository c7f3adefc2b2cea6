package com.evlera.nl.a6;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.evlera.nl.util.LocationMananger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The device's location fix in area a6's tests. */
final class A6Location {
    private A6Location() {
    }

    /**
     * Stands in for the device's GPS/network fix: hands an AMap fix to the listeners the app registered on its
     * AMapLocationClient (the one LocationMananger keeps).
     */
    @SuppressWarnings("unchecked")
    static void deliver(double lat, double lng, String cityCode, String adCode, String address) {
        try {
            Field f = LocationMananger.class.getDeclaredField("locationClient");
            f.setAccessible(true);
            AMapLocationClient client = (AMapLocationClient) f.get(LocationMananger.getInstance());
            Field b = AMapLocationClient.class.getDeclaredField("b");
            b.setAccessible(true);
            final Object d = b.get(client);
            final Field e = d.getClass().getDeclaredField("e");
            e.setAccessible(true);
            A6.waitFor(() -> e.get(d) != null && !((List<?>) e.get(d)).isEmpty());
            AMapLocation location = new AMapLocation("gps");
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setCityCode(cityCode);
            location.setAdCode(adCode);
            location.setAddress(address);
            for (AMapLocationListener l : new ArrayList<>((List<AMapLocationListener>) e.get(d))) {
                l.onLocationChanged(location);
            }
            shadowOf(getMainLooper()).idle();
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }
}
