/*
 * startFilter is a no-op; calling it installs no message filter.
 */
package com.evlera.nl.redpacket;

/**
 * 红包被领取的提示消息过滤。这里的领取提示是普通文本消息（见 NIMOpenRpCallback），会话双方都应看到，
 * 不需要过滤。
 */
public class RpOpenedMessageFilter {

    public static void startFilter() {
    }
}
