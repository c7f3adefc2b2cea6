package com.evlera.nl.bean;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderBean implements Serializable {
    private String shopId;
    private String leaveMsg;
    /**
     * setCommodity stores the passed list by reference, so later changes to that list show up
     * here.
     */
    private List<CommodityBean> commodity;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getLeaveMsg() {
        return leaveMsg;
    }

    public void setLeaveMsg(String leaveMsg) {
        this.leaveMsg = leaveMsg;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityBean> commodity) {
        this.commodity = commodity;
    }

    public static class CommodityBean implements Serializable {
        private String commodityId;
        /**
         * The quantity is a String, so a caller sets "2" rather than 2, and any numeric check is
         * left to the caller.
         */
        private String num;
        private String speId;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSpeId() {
            return speId;
        }

        public void setSpeId(String speId) {
            this.speId = speId;
        }
    }
}
