package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryTeamOwnerAndAdmin extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private OwnerBean owner;
        /**
         * Admins reuse OwnerBean, so owner and admin entries have the same shape and can be shown
         * by the same code.
         */
        private List<OwnerBean> admin;

        public OwnerBean getOwner() {
            return owner;
        }

        public List<OwnerBean> getAdmin() {
            return admin;
        }

        public static class OwnerBean implements Serializable {
            private int userId;
            private String nickName;
            private String headPortraitPathUrl;

            public int getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadPortraitPathUrl() {
                return headPortraitPathUrl;
            }
        }
    }
}
