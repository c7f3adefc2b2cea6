/*
 * Serializable response whose result list holds a user's withdrawal accounts: account name and
 * number, a type given both as a String and as an int id, a default marker and a creation time.
 * Nothing is computed; each field has a plain getter and setter.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * If BaseResponse is not Serializable, its fields are left out when this object is serialized and
 * are rebuilt through BaseResponse's no-argument constructor, which must then be accessible.
 */
public class WithdrawalsTypeBean extends BaseResponse implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String createTime;
        /**
         * defaultType is a String, so tests of it must use equals rather than ==.
         */
        private String defaultType;
        private int userId;
        private String withdrawAccountName;
        /**
         * The account number is a String, keeping leading zeros and long digit runs that an int
         * would lose.
         */
        private String withdrawAccountNumber;
        private String withdrawType;
        private int withdrawTypeId;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDefaultType() {
            return defaultType;
        }

        public void setDefaultType(String defaultType) {
            this.defaultType = defaultType;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getWithdrawAccountName() {
            return withdrawAccountName;
        }

        public void setWithdrawAccountName(String withdrawAccountName) {
            this.withdrawAccountName = withdrawAccountName;
        }

        public String getWithdrawAccountNumber() {
            return withdrawAccountNumber;
        }

        public void setWithdrawAccountNumber(String withdrawAccountNumber) {
            this.withdrawAccountNumber = withdrawAccountNumber;
        }

        public String getWithdrawType() {
            return withdrawType;
        }

        public void setWithdrawType(String withdrawType) {
            this.withdrawType = withdrawType;
        }

        public int getWithdrawTypeId() {
            return withdrawTypeId;
        }

        public void setWithdrawTypeId(int withdrawTypeId) {
            this.withdrawTypeId = withdrawTypeId;
        }
    }
}
