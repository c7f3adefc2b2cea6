/*
 * Adds nothing to BaseResponse, so only the inherited fields and methods are available.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class AddScSearchRecord extends BaseResponse{
}
