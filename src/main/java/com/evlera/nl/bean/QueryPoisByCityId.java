/*
 * Models a response listing places, each with an id, name, address and coordinates. Unlike most
 * sibling beans, every ResultBean field has a setter, so entries can be built or edited by
 * callers.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryPoisByCityId extends BaseResponse {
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
        /**
         * Latitude and longitude are strings, so map use needs Double.parseDouble; "31.2" gives
         * 31.2, and null throws NullPointerException.
         */
        private String lat;
        private String lng;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
