/*
 * Wraps a list of shop records, each a ResultBean with contact and address text, several counts
 * and int flags, plus a nested UserBean. Apart from setResult on the outer list, no member has a
 * setter, so nested values can be changed only by code in these classes or by reflection. A
 * missing list or user reads as null, and a missing number reads as 0.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryShop extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Every getter returns its field as stored, and int flags such as isCollection and applyState
     * are not interpreted here, so callers compare the raw codes.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private String name;
        private String phone;
        private String contacts;
        private String cityName;
        private String address;
        private String manCommodity;
        private int menModel;
        private int commodityNum;
        private int collectionNum;
        private int isCollection;
        private int applyState;
        private String notice;
        private int liveStreamingId;
        private int todayOrderNum;
        /**
         * todayOrderPirce is a String while todayOrderNum is an int, so showing both needs no
         * conversion, but any arithmetic on the amount needs parsing first.
         */
        private String todayOrderPirce;
        /**
         * user is null when the record has no user object, so callers must check it before reading
         * UserBean fields.
         */
        private UserBean user;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getContacts() {
            return contacts;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAddress() {
            return address;
        }

        public String getManCommodity() {
            return manCommodity;
        }

        public int getMenModel() {
            return menModel;
        }

        public int getCommodityNum() {
            return commodityNum;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public int getApplyState() {
            return applyState;
        }

        public String getNotice() {
            return notice;
        }

        public int getLiveStreamingId() {
            return liveStreamingId;
        }

        public int getTodayOrderNum() {
            return todayOrderNum;
        }

        public String getTodayOrderPirce() {
            return todayOrderPirce;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * UserBean is a separate type from the user beans nested in other responses in this
         * package, even where fields overlap, so instances are not interchangeable.
         */
        public static class UserBean implements Serializable {
            private int id;
            private String headPortraitPathUrl;
            private String neteaseUserName;
            private int cytVipYear;
            private int isDirectSeeding;
            private int dsId;

            public int getId() {
                return id;
            }

            public String getHeadPortraitPathUrl() {
                return headPortraitPathUrl;
            }

            public String getNeteaseUserName() {
                return neteaseUserName;
            }

            public int getCytVipYear() {
                return cytVipYear;
            }

            public int getIsDirectSeeding() {
                return isDirectSeeding;
            }

            public int getDsId() {
                return dsId;
            }
        }
    }
}
