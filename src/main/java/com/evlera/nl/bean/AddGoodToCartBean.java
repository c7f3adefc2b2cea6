/*
 * Response type with no members of its own; everything it holds comes from BaseResponse.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class AddGoodToCartBean extends BaseResponse {
}
