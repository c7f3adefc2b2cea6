/*
 * Models a response listing replies, each with the user's nickname, the content and a creation
 * time.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class LiveReply extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String userNickName;
        private String content;
        /**
         * Kept as text, so ordering replies by time needs the string parsed first. Plain string
         * comparison matches time order only if every value shares one fixed-width format.
         */
        private String createTime;

        public String getUserNickName() {
            return userNickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
