package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class UserOrder extends BaseResponse {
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
        private int shopUserId;
        private String orderNumber;
        /**
         * orderType, payStatus and payType are int codes with no values defined here.
         */
        private int orderType;
        private int payStatus;
        private int payType;
        private String payNumber;
        /**
         * All times are kept as strings, and nothing here parses or compares them.
         */
        private String payTime;
        private String createTime;
        private String receiptTime;
        private String distancePayTime;
        private String distanceRefundTime;
        private String expressCode;
        /**
         * The express code and number are separate strings, and both can be null for an order that
         * was never shipped or filled.
         */
        private String expressNumber;
        private String shopName;
        private String shopPhone;
        private String userNickName;
        private String userHeadPortraitPathUrl;
        private String receivingAddressConsignee;
        private String receivingAddressTelNumber;
        /**
         * The address comes in parts (consignee, phone, district, detailed address) that a caller
         * joins for display.
         */
        private String receivingAddressDistrict;
        private String receivingDetailedAddress;
        /**
         * totalNum is an int, but the money totals are strings. Checking the order against its
         * lines means parsing, for example summing line totals 10.5 and 4.5 to 15.0 and comparing
         * that with a totalPrice string such as "15.00".
         */
        private int totalNum;
        private String totalPrice;
        private String totalFreight;
        private String totalImportDuty;
        private String orderPrice;
        /**
         * commodity has no setter, so a null list stays null and callers must check before
         * iterating.
         */
        private List<CommodityBean> commodity;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getShopUserId() {
            return shopUserId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getPayType() {
            return payType;
        }

        public String getPayNumber() {
            return payNumber;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReceiptTime() {
            return receiptTime;
        }

        public String getDistancePayTime() {
            return distancePayTime;
        }

        public String getDistanceRefundTime() {
            return distanceRefundTime;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserHeadPortraitPathUrl() {
            return userHeadPortraitPathUrl;
        }

        public String getReceivingAddressConsignee() {
            return receivingAddressConsignee;
        }

        public String getReceivingAddressTelNumber() {
            return receivingAddressTelNumber;
        }

        public String getReceivingAddressDistrict() {
            return receivingAddressDistrict;
        }

        public String getReceivingDetailedAddress() {
            return receivingDetailedAddress;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalFreight() {
            return totalFreight;
        }

        public String getTotalImportDuty() {
            return totalImportDuty;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        public static class CommodityBean implements Serializable {
            private int id;
            private String commodityName;
            private String commodityImgUrl;
            private String speName;
            /**
             * num is an int and unitPrice is a String, so a line price has to be parsed: num 3
             * with unitPrice "2.50" gives 7.5. This class does not compute that value itself.
             */
            private int num;
            private String unitPrice;
            private double totalPrice;
            private double totalFreight;
            private double totalImportDuty;
            private String leaveMsg;
            /**
             * status is an int code per line with no values defined here.
             */
            private int status;
            /**
             * select is the only settable field in the order data. It is a local flag, toggling it
             * changes only this object, and it is not tied to status.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCommodityImgUrl() {
                return commodityImgUrl;
            }

            public String getSpeName() {
                return speName;
            }

            public int getNum() {
                return num;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public double getTotalFreight() {
                return totalFreight;
            }

            public double getTotalImportDuty() {
                return totalImportDuty;
            }

            public String getLeaveMsg() {
                return leaveMsg;
            }

            public int getStatus() {
                return status;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
