package com.evlera.nl.util;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evlera.nl.base.BaseApplication;

/**
 * 高德定位的全局管理：设置监听和定位参数后开始定位。
 */
public class LocationMananger {

    private static LocationMananger instance;

    private final AMapLocationClient locationClient;
    private final AMapLocationClientOption locationOption = new AMapLocationClientOption();

    private LocationMananger() {
        locationClient = new AMapLocationClient(BaseApplication.getContext());
    }

    public static synchronized LocationMananger getInstance() {
        if (instance == null) {
            instance = new LocationMananger();
        }
        return instance;
    }

    public LocationMananger setLocationListener(AMapLocationListener listener) {
        locationClient.setLocationListener(listener);
        return this;
    }

    public LocationMananger setLocationMode(AMapLocationClientOption.AMapLocationMode mode) {
        locationOption.setLocationMode(mode);
        return this;
    }

    /**
     * 是否只定位一次
     */
    public LocationMananger setOnceLocation(boolean once) {
        locationOption.setOnceLocation(once);
        return this;
    }

    public void startLocation() {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        locationClient.unRegisterLocationListener(listener);
    }
}
