package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

/**
 * 删除商品退款
 */
public class DeleteCommodityOrderRefund extends BaseResponse {
}
