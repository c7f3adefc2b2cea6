/*
 * Both accessors return null, so no server addresses and no app key are supplied.
 */
package com.evlera.nl;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * 私有化SDK服务器地址
 */
class PrivatizationConfig {

    static ServerAddresses getServerAddresses() {
        return null;
    }

    static String getAppKey() {
        return null;
    }
}
