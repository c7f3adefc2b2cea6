/* Stand-in for the NetEase IM SDK (nimlib)'s TeamTypeEnum: the real SDK can't be had here (the served basesdk
 * 3.2.0 lacks classes the app uses and needs native libraries and the NetEase cloud). A plain discussion group
 * (Normal) or an advanced team. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal,
    Advanced
}
