/*
 * Links the three online states to the integer codes 0, 1 and 2, and converts a code back to its
 * state through getOnlineStateCode.
 */
package com.evlera.nl.event;

/**
 * 在线状态码
 */
public enum OnlineStateCode {
    Online(0),//在线
    Busy(1),//忙碌
    Offline(2);//离线
    /**
     * 构造函数,参数为状态码
     */
    OnlineStateCode(int netState) {
        value = netState;
    }
    private int value;

    public int getValue() {
        return value;
    }

    /**
     * Any code other than 0, 1 or 2 matches no case and returns null, so callers must handle a
     * null result.
     */
    public static OnlineStateCode getOnlineStateCode(int code){
        OnlineStateCode statusCode = null;
        switch (code) {
            case 0:
                statusCode = OnlineStateCode.Online;
                break;
            case 1:
                statusCode = OnlineStateCode.Busy;
                break;
            case 2:
                statusCode = OnlineStateCode.Offline;
                break;
        }
        return statusCode;
    }
}
