/*
 * Declares no data: both this class and its nested PrizeItemData only mark themselves
 * Serializable.
 */
package com.evlera.nl.bean;

import java.io.Serializable;

public class PrizeResponseData implements Serializable {

    public static class PrizeItemData implements Serializable {
    }
}
