package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class TeamUserBean extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * The flags are ints, not booleans, and their values are not defined here. Nothing in this
         * class stops both from being set at once.
         */
        private int isOwner;
        private int isAdmin;
        private User.ResultBean user;

        public int getIsOwner() {
            return isOwner;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public User.ResultBean getUser() {
            return user;
        }
    }
}
