/*
 * Response whose result is a list of items, each with an int id and, as strings, a user id, title,
 * content, image URL, start and end times, lat and lng, and applied and overall people numbers.
 * Because the times, coordinates and people numbers are strings, they must be parsed before
 * comparing or counting. Compared as text, "3" sorts after "10", so applyPeopleNumber "3" would
 * wrongly seem larger than overallPeopleNumber "10".
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CirclerActivityBean extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String userId;
        private String title;
        private String content;
        private String imgPathUrl;
        private String startTime;
        private String endTime;
        private String lat;
        private String lng;
        private String applyPeopleNumber;
        private String overallPeopleNumber;

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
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

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getApplyPeopleNumber() {
            return applyPeopleNumber;
        }

        public String getOverallPeopleNumber() {
            return overallPeopleNumber;
        }
    }
}
