/*
 * Response whose result list holds friend records that can be sorted by a key built from
 * myNickName. Setting myNickName passes it through PinyinUtils.convertHanzi2Pinyin and stores the
 * returned string upper-cased as charindex. compareTo then orders records by that key, so a list
 * sorts only once every record has had setMyNickName or setCharindex called.
 */
package com.evlera.nl.bean;

import android.support.annotation.NonNull;

import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.util.PinyinUtils;

import java.util.List;

public class RequestFriend extends BaseResponse{

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Comparable<ResultBean> {
        private String createTime;
        private String friendHeadPortraitPath;
        private int friendUserId;
        private String friendUserNickName;
        private int id;
        private int myIsBlack;
        private int myIsMute;
        private String myNickName;
        /**
         * Sort key, filled only through setCharindex, called directly or from setMyNickName;
         * friendUserNickName never feeds it.
         */
        private String charindex;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFriendHeadPortraitPath() {
            return friendHeadPortraitPath;
        }

        public void setFriendHeadPortraitPath(String friendHeadPortraitPath) {
            this.friendHeadPortraitPath = friendHeadPortraitPath;
        }

        public int getFriendUserId() {
            return friendUserId;
        }

        public void setFriendUserId(int friendUserId) {
            this.friendUserId = friendUserId;
        }

        public String getFriendUserNickName() {
            return friendUserNickName;
        }

        public void setFriendUserNickName(String friendUserNickName) {
            this.friendUserNickName = friendUserNickName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMyIsBlack() {
            return myIsBlack;
        }

        public void setMyIsBlack(int myIsBlack) {
            this.myIsBlack = myIsBlack;
        }

        public int getMyIsMute() {
            return myIsMute;
        }

        public void setMyIsMute(int myIsMute) {
            this.myIsMute = myIsMute;
        }

        public String getMyNickName() {
            return myNickName;
        }

        public void setMyNickName(String myNickName) {
            this.myNickName = myNickName;
            // Runs on every call, so charindex always follows the latest myNickName; a later
            // direct setCharindex call overrides it until the nickname is set again.
            setCharindex(PinyinUtils.convertHanzi2Pinyin(myNickName, false));
        }

        @Override  //首字符按照字母 先后顺序排列
        public int compareTo(@NonNull ResultBean resultBean) {
            return this.getCharindex().compareTo(resultBean.getCharindex());
        }

        public void setCharindex(String charindex) {
            // Upper-casing makes the ordering ignore letter case; it uses the default locale, and
            // a null argument throws NullPointerException here.
            this.charindex = charindex.toUpperCase();
        }

        public String getCharindex() {
            return charindex;
        }
    }
}
