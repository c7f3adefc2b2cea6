/*
 * Callback that hands an implementer an ArrayList of NearbyPeople entries.
 */
package com.evlera.nl.listener;

import com.evlera.nl.bean.NearbyPeople;

import java.util.ArrayList;

public interface NearbyPeopleListener {
    void getList(ArrayList<NearbyPeople> list);
}
