/*
 * Response whose result list holds ResultBean profile records for a user looked up by id. Each
 * record is a flat set of fields with a getter and setter per field and no logic. The flag-like
 * values isDirectSeeding and isFriend are ints, while identifiers are split between int (id,
 * cityId, dsId) and String (idCode, dscId).
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryUserInfoById extends BaseResponse {


    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static and Serializable, so a record can be created and serialized on its own, without a
     * QueryUserInfoById instance.
     */
    public static class ResultBean implements Serializable{


        private int id;
        /**
         * The phone number is a String, which keeps leading zeros and a plus sign that an int
         * would drop.
         */
        private String telNum;
        private String idCode;
        private String nickName;
        private String neteaseUserName;
        private String neteaseUserToken;
        private String headPortraitPathUrl;
        private int cityId;
        private String cityName;
        private String autograph;
        private int isDirectSeeding;
        /**
         * dsId is an int while dscId is a String; they are separate values and cannot be compared
         * directly.
         */
        private int dsId;
        private String dscId;
        private int isFriend;
        /**
         * Int fields such as cytVipYear read as 0 when never set, so 0 cannot be told apart from a
         * missing value.
         */
        private int cytVipYear;

        public int getCytVipYear() {
            return cytVipYear;
        }

        public void setCytVipYear(int cytVipYear) {
            this.cytVipYear = cytVipYear;
        }
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTelNum() {
            return telNum;
        }

        public void setTelNum(String telNum) {
            this.telNum = telNum;
        }

        public String getIdCode() {
            return idCode;
        }

        public void setIdCode(String idCode) {
            this.idCode = idCode;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNeteaseUserName() {
            return neteaseUserName;
        }

        public void setNeteaseUserName(String neteaseUserName) {
            this.neteaseUserName = neteaseUserName;
        }

        public String getNeteaseUserToken() {
            return neteaseUserToken;
        }

        public void setNeteaseUserToken(String neteaseUserToken) {
            this.neteaseUserToken = neteaseUserToken;
        }

        public String getHeadPortraitPathUrl() {
            return headPortraitPathUrl;
        }

        public void setHeadPortraitPathUrl(String headPortraitPathUrl) {
            this.headPortraitPathUrl = headPortraitPathUrl;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAutograph() {
            return autograph;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public int getIsDirectSeeding() {
            return isDirectSeeding;
        }

        public void setIsDirectSeeding(int isDirectSeeding) {
            this.isDirectSeeding = isDirectSeeding;
        }

        public int getDsId() {
            return dsId;
        }

        public void setDsId(int dsId) {
            this.dsId = dsId;
        }

        public String getDscId() {
            return dscId;
        }

        public void setDscId(String dscId) {
            this.dscId = dscId;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
        }
    }
}
