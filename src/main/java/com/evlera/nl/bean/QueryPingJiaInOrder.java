/*
 * Models a response listing reviews. Each review has an id, the reviewer's nickname and avatar
 * URL, content, creation time, a shopSeply text and a list of images with path and pathUrl.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryPingJiaInOrder extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String userNickName;
        private String userHeadPortraitPathUrl;
        private String content;
        private String createTime;
        /**
         * A plain string that may be null when absent, so check it before display or length
         * checks.
         */
        private String shopSeply;
        /**
         * May be null or empty. Callers should handle both before indexing, since get(0) on an
         * empty list throws IndexOutOfBoundsException.
         */
        private List<ImgBean> img;

        public int getId() {
            return id;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserHeadPortraitPathUrl() {
            return userHeadPortraitPathUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getShopSeply() {
            return shopSeply;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        /**
         * Same shape as the image bean in QueryCommodityOrderRefund, but a distinct type, so one
         * cannot be assigned to the other.
         */
        public static class ImgBean implements Serializable {
            private String path;
            private String pathUrl;

            public String getPath() {
                return path;
            }

            public String getPathUrl() {
                return pathUrl;
            }
        }
    }
}
