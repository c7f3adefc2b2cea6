/*
 * Response type with no members beyond those inherited from BaseResponse.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class UserAddressUpdateBean extends BaseResponse {
}
