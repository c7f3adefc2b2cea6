/*
 * Enum of gift kinds, each tied to an int code, with typeOfValue mapping a code back to its
 * constant.
 */
package com.evlera.nl.bean;

public enum GiftType {
    // 定义类型
    UNKNOWN(-1), ROSE(0), CHOCOLATE(1), BEAR(2), ICECREAM(3);
    private int value;

    private GiftType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans values() in declaration order; the codes are distinct, so at most one matches.
     * Example: 2 gives BEAR, while 7 falls through to UNKNOWN.
     */
    public static GiftType typeOfValue(int value) {
        for (GiftType type : GiftType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // 如果在枚举常量中没找到指定的值，则返回 UNKNOWN。
        return UNKNOWN;
    }
}
