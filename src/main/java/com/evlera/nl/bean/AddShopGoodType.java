/*
 * Plain mutable bean with an id, a name and a parentId. Unlike the response classes, it has a
 * setter for every field and no list wrapper.
 */
package com.evlera.nl.bean;

public class AddShopGoodType {
    private int id;
    private String name;
    private int parentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
