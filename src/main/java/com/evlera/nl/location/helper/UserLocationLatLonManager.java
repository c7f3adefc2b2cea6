/*
 * Wraps one AMap location client set up for a single high-accuracy fix, which is reported to the
 * listener given at construction. Call startLocation to request the fix and destroyLocation when
 * finished; after that both methods do nothing.
 */
package com.evlera.nl.location.helper;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 取用户经纬度：单独的一个高德定位客户端，用完调用 destroyLocation 释放。
 */
public class UserLocationLatLonManager {

    private AMapLocationClient locationClient;

    public UserLocationLatLonManager(Context context, AMapLocationListener listener) {
        // The application context keeps the client from holding on to an Activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-location the client stops after its first result, so each startLocation yields
        // one callback.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(listener);
    }

    public void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    public void destroyLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            // Clearing the field makes later calls to either method no-ops.
            locationClient = null;
        }
    }
}
