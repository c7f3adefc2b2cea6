/*
 * Declares nothing of its own; all content comes from BaseResponse.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class UpdateShopGoodResult extends BaseResponse {
}
