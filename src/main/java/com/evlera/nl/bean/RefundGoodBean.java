package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class RefundGoodBean extends BaseResponse {
}
