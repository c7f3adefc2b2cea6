/*
 * Models a response listing entries with a path, a name, a price string, a shop name and an int
 * num.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryReceivePhoneConfig extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String path;
        private String name;
        /**
         * A string, so computing a total such as price times num needs a parse: "2.5" with num 4
         * gives 10.0.
         */
        private String price;
        private String shopName;
        /**
         * An int that reads 0 when absent.
         */
        private int num;

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getShopName() {
            return shopName;
        }

        public int getNum() {
            return num;
        }
    }
}
