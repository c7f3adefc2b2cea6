/*
 * Response bean for team friend data: a list of entries, each pairing a code with a list of users.
 */
package com.evlera.nl.base;

import com.evlera.nl.bean.User;

import java.io.Serializable;
import java.util.List;

public class MdmTeamFriend extends BaseResponse {
    /**
     * May be null if the response had no result.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Has only getters, so its code and user list are set from outside.
     */
    public static class ResultBean implements Serializable {
        private String code;
        private List<User.ResultBean> user;

        public String getCode() {
            return code;
        }

        public List<User.ResultBean> getUser() {
            return user;
        }
    }
}
