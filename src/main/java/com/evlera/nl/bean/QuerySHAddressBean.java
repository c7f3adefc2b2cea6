/*
 * Carries a list of address entries. Each ResultBean has getters for its fields and a setter only
 * for isDefault, so that flag is the one value code can change after the object is filled.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QuerySHAddressBean extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String consignee;
        private String telNum;
        private int cityId;
        private String cityComName;
        private String detailedAddress;
        /**
         * Stored as int, not boolean. It reads 0 when unset, and setIsDefault writes any int
         * without checking its range.
         */
        private int isDefault;

        public int getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTelNum() {
            return telNum;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityComName() {
            return cityComName;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
