/*
 * Empty subclass of BaseResponse that adds no fields or methods to what its parent carries.
 */
package com.evlera.nl.bean.publish.publishactivites;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;

public class UpLoadBean extends BaseResponse {
}
