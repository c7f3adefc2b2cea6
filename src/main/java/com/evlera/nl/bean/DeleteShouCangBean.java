/*
 * Empty subclass of BaseResponse; all of its content comes from the superclass.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class DeleteShouCangBean extends BaseResponse {
}
