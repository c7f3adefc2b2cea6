/* Stand-in for CityPicker's com.zaaach.citypicker.model.HotCity (the real library is not served here): a
 * city shown in the picker's "hot cities" row (CityPicker.setHotCities). */
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code, String latitude, String longitude) {
        super(name, province, code, latitude, longitude);
    }
}
