/*
 * Response type that adds no members, so it carries only what BaseResponse declares.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class AddGoodPingJia extends BaseResponse {

}
