/*
 * Response whose result is a list of items. Each item has ids for itself and a room, type and
 * seedingType codes, RTMP and HTTP pull URLs, a cover URL, creation time, shop name, and lat and
 * lng as strings. It also holds the counters popleNum, evaluateNum and fabNum, the isUserFab and
 * isFollow codes, and a nested User.ResultBean. popleNum, evaluateNum, isUserFab and isFollow have
 * setters so they can be changed in place. fabNum has none, so after changing isUserFab a caller
 * cannot update fabNum through this class.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class DirectSeeding extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private int roomId;
        private int type;
        private int seedingType;
        /**
         * Two pull URLs are kept side by side; this class does not choose between them, so the
         * caller decides which one to play.
         */
        private String rtmpPullUrl;
        private String httpPullUrl;
        private String coverPathUrl;
        private String createTime;
        private String shopName;
        private String lat;
        private String lng;
        private int popleNum;
        private int evaluateNum;
        private int fabNum;
        private int isUserFab;
        private int isFollow;
        /**
         * Holds a User.ResultBean for the item; it is null when never set, so callers should check
         * it before reading user fields.
         */
        private User.ResultBean user;

        public int getId() {
            return id;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getType() {
            return type;
        }

        public int getSeedingType() {
            return seedingType;
        }

        public String getRtmpPullUrl() {
            return rtmpPullUrl;
        }

        public String getHttpPullUrl() {
            return httpPullUrl;
        }

        public String getCoverPathUrl() {
            return coverPathUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getPopleNum() {
            return popleNum;
        }

        public void setPopleNum(int popleNum) {
            this.popleNum = popleNum;
        }

        public int getEvaluateNum() {
            return evaluateNum;
        }

        public void setEvaluateNum(int evaluateNum) {
            this.evaluateNum = evaluateNum;
        }

        public int getFabNum() {
            return fabNum;
        }

        public int getIsUserFab() {
            return isUserFab;
        }

        public void setIsUserFab(int isUserFab) {
            this.isUserFab = isUserFab;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public User.ResultBean getUser() {
            return user;
        }
    }
}
