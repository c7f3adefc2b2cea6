/* Stand-in for CityPicker's com.zaaach.citypicker.model.City (the real library is not served here): a city
 * the picker lists and hands to OnPickListener.onPick: name, province, code, latitude, longitude (as
 * text). */
package com.zaaach.citypicker.model;

public class City {

    private final String name;
    private final String province;
    private final String code;
    private final String latitude;
    private final String longitude;

    public City(String name, String province, String code, String latitude, String longitude) {
        this.name = name;
        this.province = province;
        this.code = code;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
