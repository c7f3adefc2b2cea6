/*
 * Empty subclass of BaseResponse; it carries exactly the inherited members and nothing more.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class AddShopBean extends BaseResponse {
}
