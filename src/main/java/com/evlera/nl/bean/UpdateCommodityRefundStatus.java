/*
 * Empty subclass of BaseResponse, carrying only the inherited state.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class UpdateCommodityRefundStatus extends BaseResponse {
}
