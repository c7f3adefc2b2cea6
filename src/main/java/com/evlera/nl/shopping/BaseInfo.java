/*
 * Holds a group's id and name in fields open to subclasses and to the package.
 */
package com.evlera.nl.shopping;

/**
 * 购物车分组的基本信息：id 与名称
 */
public class BaseInfo {
    protected String id;
    protected String name;

    public BaseInfo() {
    }

    public BaseInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
