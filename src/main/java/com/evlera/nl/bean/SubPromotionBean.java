/*
 * Response whose public result list holds promotion records: ids, the commodity involved, cost
 * amounts, a purchase-path code, a status code, and start and end times.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.util.List;

public class SubPromotionBean extends BaseResponse{

    public List<ResultBean> result;

    public class ResultBean{

        public int id;

        public int userId;

        public int shopId;

        //商品id
        public int commodityId;

        //商品名称
        public String commodityName;

        //橙豆消耗
        public int cons;

        //积分消耗
        public float consIntegral;

        /**
         * 购买途径消耗，0:默认不消耗 1:橙豆 2:橙豆+积分 3:商家优惠券
         */
        public int purchasedCons;

        public int consPeople;//消耗人数

        /**
         * All times and dates are Strings, so comparing or sorting them needs parsing first.
         */
        public String createTime; //创建时间

        public String startTime; //开始时间

        public String endTime; //结束时间

        /**
         * 状态 0：待审核 1：通过 2：不通过 3：开启 4：结束
         */
        public int status;

        public String startDate; //投放开始时间

        public String endDate; //投放结束时间

        //商品图片
        public String commodityImgUrl;


        //每成单消耗橙豆数
        public int rushBuyCons;

        /**
         * oldPrice alone is private with accessors; every other field is read and written
         * directly.
         */
        private float oldPrice;

        public float getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(float oldPrice) {
            this.oldPrice = oldPrice;
        }
    }
}
