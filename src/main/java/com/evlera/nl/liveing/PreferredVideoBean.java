/*
 * Holds the response for the preferred video list. result has one entry per post, with its text,
 * the poster's avatar URL and nickname, and a list of media items, each pairing a video URL with
 * its cover URL. Every field has only a getter, so values come from whatever deserializes the
 * response.
 */
package com.evlera.nl.liveing;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 优选视频列表的返回：视频动态（文字、封面和视频地址、发布人）
 */
public class PreferredVideoBean extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Both this class and ImgsBean are Serializable, so a whole entry, including its media list,
     * can be put into an Intent or Bundle.
     */
    public static class ResultBean implements Serializable {
        private String content;
        private String userHeadPortraitPathUrl;
        private String userNickName;
        private List<ImgsBean> imgs;

        public String getContent() {
            return content;
        }

        public String getUserHeadPortraitPathUrl() {
            return userHeadPortraitPathUrl;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public static class ImgsBean implements Serializable {
            private String pathUrl;
            private String coverPathUrl;

            public String getPathUrl() {
                return pathUrl;
            }

            public String getCoverPathUrl() {
                return coverPathUrl;
            }
        }
    }
}
