/*
 * Wraps a list of specification options, each with an id, a name and a click flag. All three have
 * setters, so the flag can be toggled per entry after the list is filled.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryShopCommoditySpe extends BaseResponse {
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
        /**
         * click is false by default, and nothing here clears the other entries when one is set, so
         * single-choice behaviour is up to the caller.
         */
        private boolean click;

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

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
