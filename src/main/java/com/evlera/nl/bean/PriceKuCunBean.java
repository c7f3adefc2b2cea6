/*
 * A mutable bean holding a float price, an old price as text, a stock count, boxed unit and
 * country ids with their names, and a float import duty.
 */
package com.evlera.nl.bean;

import java.io.Serializable;

public class PriceKuCunBean implements Serializable {
    /**
     * A float keeps about seven significant digits, so a value such as 12345.678 may come back as
     * 12345.678 or a nearby neighbour when printed.
     */
    private float price;
    private String oldPrice;
    private int stockNum;
    /**
     * Boxed, so it can be null. Assigning getUnitId() to an int while it is null throws
     * NullPointerException; the same applies to countryId.
     */
    private Integer unitId;
    private String unitName;
    /**
     * Also a float, with the same precision limit as price.
     */
    private float importDuty;
    private Integer countryId;
    private String countryName;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public float getImportDuty() {
        return importDuty;
    }

    public void setImportDuty(float importDuty) {
        this.importDuty = importDuty;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
