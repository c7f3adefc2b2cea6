/*
 * Holds a two-level category tree: each ResultBean has an id, a name, a parentId and a list of
 * Childrens. Each Childrens carries only an id and a name, so deeper levels are not represented.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryShopGoodType extends BaseResponse {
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
        private int parentId;
        /**
         * childs is null when the entry has none, so code iterating it must guard against null as
         * well as an empty list.
         */
        private List<Childrens> childs;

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

        public int getParentId() {
            return parentId;
        }

        public List<Childrens> getChilds() {
            return childs;
        }

        public static class Childrens implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
