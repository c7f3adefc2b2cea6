/*
 * Response whose result list holds ResultBean records of six int codes about a user's verification
 * and shop link, read through getters that document each code. The field names and types match the
 * first six of QueryUserCytStatus.ResultBean, but the classes are unrelated, so values must be
 * copied field by field to move between them.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryUserRunDataBean extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static and Serializable; every field defaults to 0 when never set, and for the five flag
     * fields 0 coincides with the "not" or "pending" code described on each getter.
     */
    public static class ResultBean implements Serializable{

        private int isRealNameAuth;
        private int isCytVip;
        private int isShopEnterpriseAuth;
        private int shopId;
        private int shopAuth;
        private int status;

        /**
         * 用户是否进行实名认证，  0未认证 1已认证
         */
        public int getIsRealNameAuth() {
            return isRealNameAuth;
        }

        public void setIsRealNameAuth(int isRealNameAuth) {
            this.isRealNameAuth = isRealNameAuth;
        }

        /**
         * 用户是否是橙云通，  0不是 1是
         */
        public int getIsCytVip() {
            return isCytVip;
        }

        public void setIsCytVip(int isCytVip) {
            this.isCytVip = isCytVip;
        }

        /**
         * 用户是否有入住企业 0 否, 1 有
         */
        public int getIsShopEnterpriseAuth() {
            return isShopEnterpriseAuth;
        }

        public void setIsShopEnterpriseAuth(int isShopEnterpriseAuth) {
            this.isShopEnterpriseAuth = isShopEnterpriseAuth;
        }

        /**
         * 入住企业id
         */
        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        /**
         * 是否认证 0未认证，1已认证
         */
        public int getShopAuth() {
            return shopAuth;
        }

        public void setShopAuth(int shopAuth) {
            this.shopAuth = shopAuth;
        }

        /**
         * 审核状态 0待审核 1通过/未通过 2审核中
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
