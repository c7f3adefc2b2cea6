package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryUserInfoByIds extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String nickName;
        private String headPortraitPathUrl;
        private int age;
        /**
         * Gender is a plain int code, and the shown code gives no meaning to its values.
         */
        private int gender;
        /**
         * Industry arrives both as an id and as a name, and this class does not check one against
         * the other.
         */
        private int industryId;
        private String industryName;
        private String autograph;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortraitPathUrl() {
            return headPortraitPathUrl;
        }

        public int getAge() {
            return age;
        }

        public int getGender() {
            return gender;
        }

        public int getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getAutograph() {
            return autograph;
        }
    }
}
