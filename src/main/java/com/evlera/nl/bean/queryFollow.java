/*
 * Response type extending BaseResponse whose result is a list of users, each with an int id, a
 * nickname, a head-portrait path and an int isMutualFollow flag.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class queryFollow extends BaseResponse {
    private List<Follow> result;

    public List<Follow> getResult() {
        return result;
    }

    public void setResult(List<Follow> result) {
        this.result = result;
    }

    /**
     * One user entry; isMutualFollow is the only field with a setter, so it can change in place
     * while the other fields stay as they were read.
     */
    public static class Follow implements Serializable {
        private int userId;
        private String userNickName;
        private String userHeadPortraitPath;
        private int isMutualFollow;

        public int getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserHeadPortraitPath() {
            return userHeadPortraitPath;
        }

        public int getIsMutualFollow() {
            return isMutualFollow;
        }

        public void setIsMutualFollow(int isMutualFollow) {
            this.isMutualFollow = isMutualFollow;
        }
    }
}
