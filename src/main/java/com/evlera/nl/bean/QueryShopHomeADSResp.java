/*
 * Wraps a list whose entries each hold two lists, one of CommodityType and one of
 * CommodityTypeOption; both inner types expose just an id and a name through getters.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryShopHomeADSResp extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private List<CommodityType> commodityType;
        private List<CommodityTypeOption> commodityTypeOption;

        public List<CommodityType> getCommodityType() {
            return commodityType;
        }

        public List<CommodityTypeOption> getCommodityTypeOption() {
            return commodityTypeOption;
        }
    }

    /**
     * CommodityType and CommodityTypeOption have the same fields but are separate types, so a list
     * of one cannot be passed where the other is expected without copying.
     */
    public static class CommodityType implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CommodityTypeOption implements Serializable {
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
