package com.evlera.nl.a2;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * TEMP-A2 (for the lead): OrderPayActivity and RechargeActivity call WXAPIFactory.createWXAPI(this, null) in a field
 * initialiser, before the activity has a base context; the served wechat-sdk-android 6.8.0 (and 6.6.4) calls
 * context.getApplicationContext() in that constructor, so the activity cannot be created. This test shadow hands
 * the real SDK the application context instead, until that is settled in the build.
 */
@Implements(WXAPIFactory.class)
public class ShadowWXAPIFactoryTemp {

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId) {
        return WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), appId, false);
    }
}
