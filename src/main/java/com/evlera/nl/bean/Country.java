/*
 * Response shaped like City, except that its batch data reuses Category.ChildsBean. Each batch
 * carries a versionNum and nodes with id, name, icon path, nested childs and the two flags.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Country extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int versionNum;
        private List<Category.ChildsBean> data;

        public int getVersionNum() {
            return versionNum;
        }

        public List<Category.ChildsBean> getData() {
            return data;
        }
    }
}
