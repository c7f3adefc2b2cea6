/*
 * Response type extending BaseResponse whose result is a list of goods, each with an int id, a
 * name, an image URL, a price, a country name and an int selling count.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class queryShopHome extends BaseResponse {
    private List<GoodBean> result;

    public List<GoodBean> getResult() {
        return result;
    }

    public void setResult(List<GoodBean> result) {
        this.result = result;
    }

    /**
     * One good with getters only; price is a string while id and sellingNum are ints, so callers
     * format or compare the price as text.
     */
    public static class GoodBean implements Serializable {
        private int id;
        private String name;
        private String imgUrl;
        private String price;
        private String countryName;
        private int sellingNum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getCountryName() {
            return countryName;
        }

        public int getSellingNum() {
            return sellingNum;
        }
    }
}
