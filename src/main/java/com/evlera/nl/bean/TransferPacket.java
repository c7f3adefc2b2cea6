package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class TransferPacket extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * price is a double, so decimal amounts such as 0.1 are stored approximately and should be
         * formatted before display.
         */
        private double price;
        private int status;
        private String extMessage;
        private String createTime;
        /**
         * succTime is a separate string from createTime, and nothing here parses or orders the
         * two.
         */
        private String succTime;
        /**
         * toUserId sits beside the full toUser object, and the two are not checked against each
         * other.
         */
        private int toUserId;
        private User.ResultBean toUser;

        public double getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getExtMessage() {
            return extMessage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSuccTime() {
            return succTime;
        }

        public int getToUserId() {
            return toUserId;
        }

        public User.ResultBean getToUser() {
            return toUser;
        }
    }
}
