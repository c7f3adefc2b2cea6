/*
 * Subclass of BaseResponse with no members, so it holds only the inherited state.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class AddShouCangBean extends BaseResponse {
}
