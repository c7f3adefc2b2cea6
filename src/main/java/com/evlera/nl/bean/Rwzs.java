package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Rwzs extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private int userId;
        private String content;
        private String address;
        private int imgType;
        private String imgPathUrl;
        private String coverPathUrl;
        /**
         * price is a String, unlike the int num beside it, so any arithmetic needs parsing first.
         */
        private String price;
        private int num;
        private int status;
        /**
         * Validity dates are kept as strings in whatever format they arrive in, and nothing here
         * parses or compares them.
         */
        private String validityStartDate;
        private String validityEndDate;
        /**
         * participateNum is a count held apart from the participate list, and this class does not
         * keep the two equal. For example, after setParticipateNum(3) the list may still hold two
         * users.
         */
        private int participateNum;
        /**
         * isParticipate is an int flag rather than a boolean, and the shown code gives no meaning
         * to its values.
         */
        private int isParticipate;
        private List<UserBean> participate;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public int getImgType() {
            return imgType;
        }

        public String getImgPathUrl() {
            return imgPathUrl;
        }

        public String getCoverPathUrl() {
            return coverPathUrl;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }

        public String getValidityStartDate() {
            return validityStartDate;
        }

        public String getValidityEndDate() {
            return validityEndDate;
        }

        public int getParticipateNum() {
            return participateNum;
        }

        /**
         * This changes only this copy, and nothing here adds or removes entries in participate to
         * match.
         */
        public void setParticipateNum(int participateNum) {
            this.participateNum = participateNum;
        }

        public int getIsParticipate() {
            return isParticipate;
        }

        public void setIsParticipate(int isParticipate) {
            this.isParticipate = isParticipate;
        }

        public List<UserBean> getParticipate() {
            return participate;
        }

        /**
         * A participant is a user id and a portrait path, and both have setters.
         */
        public static class UserBean implements Serializable {
            private int userId;
            private String userHeadPortraitPath;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserHeadPortraitPath() {
                return userHeadPortraitPath;
            }

            public void setUserHeadPortraitPath(String userHeadPortraitPath) {
                this.userHeadPortraitPath = userHeadPortraitPath;
            }
        }
    }
}
