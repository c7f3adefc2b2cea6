/*
 * Response whose result list holds ResultBean status records for a user: verification flags, shop
 * linkage, balances, follow counts and integral. The nested class is a flat set of fields with one
 * getter and setter each; nothing is computed or checked. Its first six fields share names and
 * types with QueryUserRunDataBean.ResultBean, though the two are unrelated types.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryUserCytStatus extends BaseResponse{

    /**
     * The explicit null matches the default, so getResult returns null until setResult is called.
     */
    private List<ResultBean> result=null;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static and Serializable on its own, so a single record can be created and serialized without
     * the outer response.
     */
    public static class ResultBean implements Serializable{

        /**
         * The flag and id fields are plain ints; a value that was never set reads as 0, the same
         * as an explicit 0.
         */
        private int isRealNameAuth;
        private int isCytVip;
        private int isShopEnterpriseAuth;
        private int shopId;
        private int shopAuth;
        private int status;

        /**
         * balance, integral and balanceRetailers are floats, which keep about seven significant
         * digits: 123456.78 is stored as 123456.78125.
         */
        private float balance;
        private int beFollowNum;
        private int followNum;
        private int gtNum;
        private int identity;
        private float integral;
        private int isIdentityAuth;
        private float balanceRetailers;

        public int getIsRealNameAuth() {
            return isRealNameAuth;
        }

        public void setIsRealNameAuth(int isRealNameAuth) {
            this.isRealNameAuth = isRealNameAuth;
        }

        public int getIsCytVip() {
            return isCytVip;
        }

        public void setIsCytVip(int isCytVip) {
            this.isCytVip = isCytVip;
        }

        public int getIsShopEnterpriseAuth() {
            return isShopEnterpriseAuth;
        }

        public void setIsShopEnterpriseAuth(int isShopEnterpriseAuth) {
            this.isShopEnterpriseAuth = isShopEnterpriseAuth;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getShopAuth() {
            return shopAuth;
        }

        public void setShopAuth(int shopAuth) {
            this.shopAuth = shopAuth;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public float getBalance() {
            return balance;
        }


        public int getBeFollowNum() {
            return beFollowNum;
        }

        public void setBeFollowNum(int beFollowNum) {
            this.beFollowNum = beFollowNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getGtNum() {
            return gtNum;
        }

        public void setGtNum(int gtNum) {
            this.gtNum = gtNum;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public float getIntegral() {
            return integral;
        }

        public void setIntegral(float integral) {
            this.integral = integral;
        }

        public int getIsIdentityAuth() {
            return isIdentityAuth;
        }

        public void setIsIdentityAuth(int isIdentityAuth) {
            this.isIdentityAuth = isIdentityAuth;
        }

        /**
         * setBalance sits apart from getBalance, below the identity accessors, but both read and
         * write the same field.
         */
        public void setBalance(float balance) {
            this.balance = balance;
        }

        public float getBalanceRetailers() {
            return balanceRetailers;
        }

        public void setBalanceRetailers(float balanceRetailers) {
            this.balanceRetailers = balanceRetailers;
        }
    }
}
