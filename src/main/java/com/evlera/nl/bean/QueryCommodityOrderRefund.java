/*
 * Models a response listing refund entries. Each entry has an id, an int type, a price string, a
 * remark and a list of images, and each image carries a path and a pathUrl.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryCommodityOrderRefund extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        /**
         * A bare int with no values defined here. It reads 0 when absent.
         */
        private int type;
        /**
         * A string, so it needs Double.parseDouble or BigDecimal before use in sums.
         */
        private String price;
        private String remark;
        private List<ImgBean> img;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public static class ImgBean implements Serializable {
            /**
             * path and pathUrl are two independent strings. Neither is computed from the other in
             * this class.
             */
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
