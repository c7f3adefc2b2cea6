/*
 * Response exposing its result list and every ResultBean field as public fields, with no
 * accessors.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.util.List;

public class InvitationFriend extends BaseResponse{

    public List<ResultBean> result;

    /**
     * Non-static inner class; creating one needs an enclosing InvitationFriend instance.
     */
    public class ResultBean{
        //身份编码
        public String idCode;
        //二维码下载地址
        public String downloadEwmUrl;
        //已邀请好友数量
        public int friendNum;
        //奖励规则说明
        public String ruleContent;
    }
}
