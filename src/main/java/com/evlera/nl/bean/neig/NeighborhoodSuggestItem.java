/*
 * Holds a drawable resource id paired with a title string for one neighbor reminder entry. It is
 * filled either by the two-argument constructor or by the setters after the empty constructor.
 */
package com.evlera.nl.bean.neig;

/**
 * Description：邻居提醒item对象
 */

public class NeighborhoodSuggestItem {
    /**
     * 图标id和标题
     */
    private int imageDrawable;
    private String imageTitle;

    public NeighborhoodSuggestItem(){

    }

    public NeighborhoodSuggestItem(int imageDrawable, String imageTitle) {
        this.imageDrawable = imageDrawable;
        this.imageTitle = imageTitle;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    @Override
    public String toString() {
        // The title is wrapped in single quotes, so a null title prints as 'null' between them.
        return "NeighborhoodSuggestItem{" +
                "imageDrawable=" + imageDrawable +
                ", imageTitle='" + imageTitle + '\'' +
                '}';
    }
}
