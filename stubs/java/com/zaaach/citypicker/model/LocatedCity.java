/* Stand-in for CityPicker's com.zaaach.citypicker.model.LocatedCity (the real library is not served here):
 * the city found by locating, shown at the top of the picker (setLocatedCity / locateComplete). */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code, String latitude, String longitude) {
        super(name, province, code, latitude, longitude);
    }
}
