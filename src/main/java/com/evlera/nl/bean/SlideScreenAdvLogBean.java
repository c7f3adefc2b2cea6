/*
 * Response whose public result list holds records pairing a commodity id with a user's nickname
 * and avatar location, all read as plain public fields.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.util.List;

public class SlideScreenAdvLogBean extends BaseResponse {


    public List<ResultBean> result;

    public class ResultBean{
        //商品id
        public int commodityId;
//        用户昵称
        public String nickName;
//        用户头像地址
        public String headPortrait;
    }
}
