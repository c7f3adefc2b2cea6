/*
 * Response whose result is a list of entries, each with an int id, a name, an address, and lat and
 * lng kept as strings, so a caller must parse the coordinates before any distance math. The list
 * is null until it is set.
 */
package com.evlera.nl.base;

import java.io.Serializable;
import java.util.List;

public class Yijiamengxiaoqu_ extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String name;
        private String address;
        private String lat;
        private String lng;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
