/*
 * Models a response whose entries carry an applyState code and a set of string fields: pathUrl,
 * busAddress, extTime, jyfw, zch, legalPerson, typeName, jyqx and fzjg. Every value is exposed
 * through a getter only.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryDianPuAuth extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * The only numeric field in the entry. It reads 0 when no value was assigned, which cannot
         * be told apart from a real 0.
         */
        private int applyState;
        private String pathUrl;
        private String busAddress;
        /**
         * A string, so any date arithmetic or comparison needs parsing first.
         */
        private String extTime;
        private String jyfw;
        private String zch;
        private String legalPerson;
        private String typeName;
        private String jyqx;
        private String fzjg;

        public int getApplyState() {
            return applyState;
        }

        public String getPathUrl() {
            return pathUrl;
        }

        public String getBusAddress() {
            return busAddress;
        }

        public String getExtTime() {
            return extTime;
        }

        public String getJyfw() {
            return jyfw;
        }

        public String getZch() {
            return zch;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getJyqx() {
            return jyqx;
        }

        public String getFzjg() {
            return fzjg;
        }
    }
}
