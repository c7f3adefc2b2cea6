/*
 * Response body for task requests: a list of task records, each a ResultBean, held under result
 * alongside the BaseResponse fields. ResultBean is Serializable, so a task can travel in an Intent
 * extra, as the edit screen does when it returns an edited task. The publish flow builds one
 * locally with setters, so only fields that have setters can be filled that way.
 */
package com.evlera.nl.task;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 任务 (scUserService 的 addTask / queryCityTask / queryAllTask / queryMyTask / queryTaskInfo 返回)
 */
public class TaskBean extends BaseResponse {
    /**
     * Holds whatever list the response carries; it is null until set, so callers must check before
     * iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One task record. Primitive fields default to 0 or 0.0 and strings to null when a value is
     * never set.
     */
    public static class ResultBean implements Serializable {
        /**
         * acceptUserId has a getter but no setter, so a locally built task keeps 0.
         */
        private int acceptUserId;
        private String address;
        private String cityId;
        private String content;
        private String coverPathUrl;
        private String createTime;
        private int id;
        private int identityId;
        private int industryId;
        private String img;
        private String imgPathUrl;
        private int imgType;
        /**
         * Coordinates are doubles; a locally built task has 0.0 until setLatitude and setLongitude
         * are called.
         */
        private double latitude;
        private double longitude;
        private int num;
        private String orderNumber;
        /**
         * price is primitive, so it reads 0.0 when absent.
         */
        private double price;
        private int regionId;
        private String roomAddress;
        /**
         * status, id, userId, createTime and orderNumber have no setters here and cannot be
         * changed from outside the class.
         */
        private int status;
        private String telNum;
        private String title;
        private String userHeadPortraitPath;
        private int userId;
        private String userNickName;
        /**
         * The validity dates are strings and are shown as is, for example in the edit screen's
         * task-time line.
         */
        private String validityStartDate;
        private String validityEndDate;

        public int getAcceptUserId() {
            return acceptUserId;
        }

        public String getAddress() {
            return address;
        }

        public String getCityId() {
            return cityId;
        }

        public String getContent() {
            return content;
        }

        public String getCoverPathUrl() {
            return coverPathUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIdentityId() {
            return identityId;
        }

        public String getImg() {
            return img;
        }

        public String getImgPathUrl() {
            return imgPathUrl;
        }

        public int getImgType() {
            return imgType;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getNum() {
            return num;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public double getPrice() {
            return price;
        }

        public int getRegionId() {
            return regionId;
        }

        public String getRoomAddress() {
            return roomAddress;
        }

        public int getStatus() {
            return status;
        }

        public String getTelNum() {
            return telNum;
        }

        public String getTitle() {
            return title;
        }

        public String getUserHeadPortraitPath() {
            return userHeadPortraitPath;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getValidityStartDate() {
            return validityStartDate;
        }

        public String getValidityEndDate() {
            return validityEndDate;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setIdentityId(int identityId) {
            this.identityId = identityId;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * The argument must be non-null, because the boxed Double is unboxed into the primitive
         * field.
         */
        public void setPrice(Double price) {
            this.price = price;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public void setRoomAddress(String roomAddress) {
            this.roomAddress = roomAddress;
        }

        public void setValidityEndDate(String validityEndDate) {
            this.validityEndDate = validityEndDate;
        }

        public void setValidityStartDate(String validityStartDate) {
            this.validityStartDate = validityStartDate;
        }

        /**
         * Called by the edit screen after a successful save, so the bean sent back to the caller
         * holds the new title.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
