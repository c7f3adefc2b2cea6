/*
 * Response type with no members of its own beyond what BaseResponse declares.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class DeletShoppingCarGood extends BaseResponse {
}
