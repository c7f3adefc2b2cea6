package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RequestAddFriend extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private int accid;
        private int faccid;
        private String msg;
        private int status;
        /**
         * All three user references reuse User.ResultBean, and the shown code does not say which
         * one matches accid or faccid.
         */
        private User.ResultBean user;
        private User.ResultBean accUser;
        private User.ResultBean faccUser;

        public int getId() {
            return id;
        }

        public int getAccid() {
            return accid;
        }

        public int getFaccid() {
            return faccid;
        }

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This changes only the in-memory copy.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public User.ResultBean getUser() {
            return user;
        }

        public User.ResultBean getAccUser() {
            return accUser;
        }

        public User.ResultBean getFaccUser() {
            return faccUser;
        }
    }
}
