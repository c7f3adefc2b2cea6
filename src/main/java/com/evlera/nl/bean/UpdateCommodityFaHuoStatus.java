/*
 * Response type that adds no members to what BaseResponse declares.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class UpdateCommodityFaHuoStatus extends BaseResponse {
}
