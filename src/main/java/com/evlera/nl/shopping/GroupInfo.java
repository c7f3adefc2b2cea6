/*
 * Group record whose id and name are handed to BaseInfo.
 */
package com.evlera.nl.shopping;

public class GroupInfo extends BaseInfo {
    public GroupInfo(){}

    public GroupInfo(String id, String name) {
        super(id, name);
    }

}
