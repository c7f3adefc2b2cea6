/*
 * Wraps a list of promotion entries, each with ids, display text, price values, a buy type, a
 * CountDownUtils instance and a small ShopBean holding only a name. No field in ResultBean has a
 * setter, so the countdown object and the shop come only from how the object is filled.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.util.CountDownUtils;

import java.io.Serializable;
import java.util.List;

public class QueryShopGoodSimpleMessageCuXiao extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private int objId;
        private String name;
        private String imgUrl;
        private String introduce;
        /**
         * Both price and oldPrice are Strings here, unlike the float price of the plain summary
         * bean, so arithmetic on either needs parsing first; consIntegral stays a float.
         */
        private String price;
        private String oldPrice;
        private float consIntegral;
        private int buyType;
        /**
         * countDownUtils is null unless it is filled, so callers must check it before use.
         */
        private CountDownUtils countDownUtils;
        private ShopBean shop;

        public int getId() {
            return id;
        }

        public int getObjId() {
            return objId;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getPrice() {
            return price;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public float getConsIntegral() {
            return consIntegral;
        }

        public int getBuyType() {
            return buyType;
        }

        public CountDownUtils getCountDownUtils() {
            return countDownUtils;
        }

        public ShopBean getShop() {
            return shop;
        }

        public static class ShopBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
