/*
 * Response whose result is a list of entries, each with the user's id, nickname and head-portrait
 * URL, text content, creation time, an imgsType code with an image list, counters, a FavortItem
 * list in fab, a CommentItem list in evaluate and a followed string. The counters, isUserFab,
 * followed, the evaluate list and expand have setters, so an entry can be updated in place; the
 * other fields can only be read through this class.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.circle.bean.CommentItem;
import com.evlera.nl.circle.bean.FavortItem;

import java.io.Serializable;
import java.util.List;

public class Association extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private int userId;
        private String userNickName;
        private String userHeadPortraitPathUrl;
        private String content;
        private String createTime;
        private int imgsType;
        private List<ImgsBean> imgs;
        /**
         * fabNum is a separate count, and nothing here keeps it equal to the size of fab, so code
         * that changes one must change the other itself.
         */
        private int fabNum;
        private int isUserFab;
        /**
         * The same holds for evaluateNum and the evaluate list: adding a CommentItem does not
         * raise this count.
         */
        private int evaluateNum;
        private String followed;
        private List<FavortItem> fab;
        private List<CommentItem> evaluate;
        /**
         * Starts false for every entry and changes only through setExpand.
         */
        private boolean expand;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserHeadPortraitPathUrl() {
            return userHeadPortraitPathUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getImgsType() {
            return imgsType;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public int getFabNum() {
            return fabNum;
        }

        public void setFabNum(int fabNum) {
            this.fabNum = fabNum;
        }

        public int getIsUserFab() {
            return isUserFab;
        }

        public void setIsUserFab(int isUserFab) {
            this.isUserFab = isUserFab;
        }

        public int getEvaluateNum() {
            return evaluateNum;
        }

        public void setEvaluateNum(int evaluateNum) {
            this.evaluateNum = evaluateNum;
        }

        public String getFollowed() {
            return followed;
        }

        public void setFollowed(String followed) {
            this.followed = followed;
        }

        public List<FavortItem> getFab() {
            return fab;
        }

        public List<CommentItem> getEvaluate() {
            return evaluate;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to that list show through
         * this entry.
         */
        public void setEvaluate(List<CommentItem> evaluate) {
            this.evaluate = evaluate;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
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
