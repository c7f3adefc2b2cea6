/*
 * Response whose result is a list of batches. Each ResultBean has a versionNum and a list of
 * DataBean entries, and each entry has an id, a pid, a level, a name and a cityCode. The entries
 * are flat, and nothing in this class links one entry to another.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class City extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int versionNum;
        private List<DataBean> data;

        public int getVersionNum() {
            return versionNum;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * This nested DataBean is a separate class from the top-level com.evlera.nl.bean.DataBean,
         * which has no fields.
         */
        public static class DataBean implements Serializable {
            private int id;
            private int pid;
            private int level;
            private String name;
            private String cityCode;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public String getCityCode() {
                return cityCode;
            }
        }
    }
}
