/*
 * Computes the great-circle distance in metres between two longitude/latitude points with the
 * haversine formula, using a sphere of the WGS-84 equatorial radius. It also turns distances into
 * short labels.
 */
package com.evlera.nl.util;

public class DistanceUtils {

    private static final double EARTH_RADIUS = 6378137.0;
    private static double rad(double d)
    {
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两点之间距离
     * @param lon1
     * @param lat1
     * @param lon2
     * @param lat2
     * @return 米
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2)
    {
        double Lat1 = rad(lat1); // 纬度
        double Lat2 = rad(lat2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(lon1) - rad(lon2); //经度之差
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
                Math.cos(Lat1)*Math.cos(Lat2)*Math.pow(Math.sin(b/2),2)));//计算两点距离的公式
        s =s * EARTH_RADIUS;//弧长乘地球半径（半径为米）
        s =Math.round(s * 10000) / 10000.0;//保留四位小数
        return s;
    }

    /**
     * Distances below 100 m all read "100m". Up to 100 km they show as kilometres with one
     * truncated decimal: 2567 m gives 2 whole km and 567/100 = 5, so "2.5Km". Anything farther
     * reads ">100Km".
     */
    public static String getDistanceDescription(double distance) {
        if (distance < 100) {
            return "100m";
        } if (distance <= 100000) {
            int distanceKm = (int) (distance / 1000);
            int distanceMDec = (int) (distance % 1000) / 100;
            return distanceKm + "." + distanceMDec + "Km";
        }

        return ">100Km";
    }

    /**
     * Computes the distance first, then applies the same banding as the single-argument overload.
     */
    public static String getDistanceDescription(double lon1, double lat1, double lon2, double lat2) {
        double distance = getDistance(lon1, lat1, lon2, lat2);
        if (distance < 100) {
            return "100m";
        } if (distance <= 100000) {
            int distanceKm = (int) (distance / 1000);
            int distanceMDec = (int) (distance % 1000) / 100;
            return distanceKm + "." + distanceMDec + "Km";
        }

        return ">100Km";
    }
}
