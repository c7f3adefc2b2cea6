/* Stand-in for CityPicker's com.zaaach.citypicker.adapter.OnPickListener (the real library is not served
 * here): told when a city is picked (position: its index within the picker's section) and when the picker
 * needs the current location (answer with CityPicker.locateComplete). */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();
}
