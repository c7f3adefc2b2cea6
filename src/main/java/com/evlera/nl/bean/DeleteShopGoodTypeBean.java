/*
 * Declares nothing, so it carries only the state inherited from BaseResponse.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class DeleteShopGoodTypeBean extends BaseResponse {
}
