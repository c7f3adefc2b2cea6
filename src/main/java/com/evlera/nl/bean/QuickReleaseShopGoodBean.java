package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

public class QuickReleaseShopGoodBean extends BaseResponse {
}
