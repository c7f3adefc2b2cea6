/*
 * Declares only the nested ResultBean, which holds two lists of strings; the outer class itself
 * has no fields.
 */
package com.evlera.nl.bean;

import java.io.Serializable;
import java.util.List;

public class QueryScSearchKey implements Serializable {

    public static class ResultBean implements Serializable {
        private List<String> commodity;
        private List<String> shop;

        public List<String> getCommodity() {
            return commodity;
        }

        public List<String> getShop() {
            return shop;
        }
    }
}
