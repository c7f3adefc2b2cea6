/*
 * Response type that declares no members and relies entirely on what BaseResponse provides.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class AddShopCommoditySpe extends BaseResponse {
}
