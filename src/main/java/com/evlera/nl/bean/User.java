package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class User extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String telNum;
        /**
         * idCode is settable, though the id, telNum and nickName beside it are not.
         */
        private String idCode;
        private String nickName;
        private String charindex;
        private String friendNickName;
        private String neteaseUserName;
        /**
         * The name and token are kept together as plain strings with getters only.
         */
        private String neteaseUserToken;
        private String headPortraitPathUrl;
        private String backgroundPathUrl;
        private String erweimaPathUrl;
        private String shopEwmPathUrl;
        private int cityId;
        private String cityName;
        private String autograph;
        private int industryId;
        private String industryName;
        /**
         * identity is an int code with no values defined here.
         */
        private int identity;
        /**
         * shopId is an int here, while SubmitOrderBean carries shopId as a String, so passing one
         * to the other needs a conversion.
         */
        private int shopId;
        /**
         * Money-like values use three types: balance is a double, the next three are floats and
         * money is a String. Mixing them needs conversion, and a float keeps only about seven
         * significant digits, so 12345.678 may read back as 12345.678 or a near neighbour.
         */
        private double balance;
        private float balanceRetailers;
        private float integral;
        private float integralTwo;
        private String money;
        private int gtNum;
        /**
         * followNum and beFollowNum are plain counters with setters that change only this copy.
         * For example, raising followNum from 4 to 5 after a follow is not sent anywhere by this
         * class.
         */
        private int followNum;
        private int beFollowNum;
        /**
         * The is-prefixed fields are int flags rather than booleans, and the shown code gives no
         * meaning to their values.
         */
        private int isFollow;
        private int isFriend;
        /**
         * isDirectSeeding and isMemberPay have no setters, unlike the other flags, so they stay as
         * received.
         */
        private int isDirectSeeding;
        private int isCytVip;
        private int isMemberPay;
        private int isSetPayPassword;

        public int getId() {
            return id;
        }

        public String getTelNum() {
            return telNum;
        }

        public String getIdCode() {
            return idCode;
        }

        public void setIdCode(String idCode) {
            this.idCode = idCode;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCharindex() {
            return charindex;
        }

        public String getFriendNickName() {
            return friendNickName;
        }

        public String getNeteaseUserName() {
            return neteaseUserName;
        }

        public String getNeteaseUserToken() {
            return neteaseUserToken;
        }

        public String getHeadPortraitPathUrl() {
            return headPortraitPathUrl;
        }

        public String getBackgroundPathUrl() {
            return backgroundPathUrl;
        }

        public String getErweimaPathUrl() {
            return erweimaPathUrl;
        }

        public String getShopEwmPathUrl() {
            return shopEwmPathUrl;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAutograph() {
            return autograph;
        }

        public int getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public int getIdentity() {
            return identity;
        }

        public int getShopId() {
            return shopId;
        }

        public double getBalance() {
            return balance;
        }

        /**
         * This replaces the stored balance outright and does not check the new value.
         */
        public void setBalance(double balance) {
            this.balance = balance;
        }

        public float getBalanceRetailers() {
            return balanceRetailers;
        }

        public void setBalanceRetailers(float balanceRetailers) {
            this.balanceRetailers = balanceRetailers;
        }

        public float getIntegral() {
            return integral;
        }

        public void setIntegral(float integral) {
            this.integral = integral;
        }

        public float getIntegralTwo() {
            return integralTwo;
        }

        public void setIntegralTwo(float integralTwo) {
            this.integralTwo = integralTwo;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getGtNum() {
            return gtNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getBeFollowNum() {
            return beFollowNum;
        }

        public void setBeFollowNum(int beFollowNum) {
            this.beFollowNum = beFollowNum;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
        }

        public int getIsDirectSeeding() {
            return isDirectSeeding;
        }

        public int getIsCytVip() {
            return isCytVip;
        }

        public void setIsCytVip(int isCytVip) {
            this.isCytVip = isCytVip;
        }

        public int getIsMemberPay() {
            return isMemberPay;
        }

        public int getIsSetPayPassword() {
            return isSetPayPassword;
        }

        /**
         * This lets a caller update the flag on its copy, for example after a password is set,
         * without reloading the user.
         */
        public void setIsSetPayPassword(int isSetPayPassword) {
            this.isSetPayPassword = isSetPayPassword;
        }
    }
}
