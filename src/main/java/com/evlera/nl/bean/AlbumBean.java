/*
 * Each ResultBean pairs a date string with a list of Association.ResultBean items; the outer class
 * holds no fields of its own.
 */
package com.evlera.nl.bean;

import java.io.Serializable;
import java.util.List;

public class AlbumBean implements Serializable {

    public static class ResultBean implements Serializable {
        private String date;
        private List<Association.ResultBean> association;

        public String getDate() {
            return date;
        }

        public List<Association.ResultBean> getAssociation() {
            return association;
        }
    }
}
