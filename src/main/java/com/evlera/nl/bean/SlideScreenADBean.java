/*
 * Response whose public result list holds slide-screen entries with an image, a link, a link type
 * code, a commodity id and an entry id.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.util.List;

public class SlideScreenADBean extends BaseResponse {


    public List<ResultBean> result;

    /**
     * Non-static inner class, so creating an entry needs an enclosing SlideScreenADBean.
     */
    public class ResultBean{
        //图片地址
        public String imgUrl;
        //跳转url
        public String url;
        /**
         * 代表意义：0:无链接 1:商品链接 2.活动  3.网页链接
         */
        public int type;
        //商品id
        public int commodityId;
        //滑屏id
        public int id;
    }

}
