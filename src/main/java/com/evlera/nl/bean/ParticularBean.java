/*
 * Models a response that declares its own code and msg instead of extending BaseResponse. Its
 * result list holds entries with a title, content, site, image URL, start and end times, and
 * applied and overall people counts.
 */
package com.evlera.nl.bean;

import java.io.Serializable;
import java.util.List;

public class ParticularBean implements Serializable {
    /**
     * code and msg have getters only, so their values cannot be changed through this class's
     * methods. code reads 0 when no value was assigned.
     */
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String title;
        private String content;
        private String site;
        private String imgPathUrl;
        private String startTime;
        private String endTime;
        /**
         * Both people counts are strings. Integer.parseInt("12") gives 12, and null or non-numeric
         * text throws when parsed.
         */
        private String applyPeopleNumber;
        private String overallPeopleNumber;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSite() {
            return site;
        }

        public String getImgPathUrl() {
            return imgPathUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getApplyPeopleNumber() {
            return applyPeopleNumber;
        }

        public String getOverallPeopleNumber() {
            return overallPeopleNumber;
        }
    }
}
