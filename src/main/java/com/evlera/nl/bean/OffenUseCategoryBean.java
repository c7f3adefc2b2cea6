/*
 * Serializable holder for a list of Category.ChildsBean entries.
 */
package com.evlera.nl.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OffenUseCategoryBean implements Serializable {

    /**
     * Starts as an empty ArrayList, so getBeans returns a non-null list until setBeans is given
     * null. Serializing succeeds only if every element is itself Serializable.
     */
    private List<Category.ChildsBean> beans =new ArrayList<>();

    public List<Category.ChildsBean> getBeans() {
        return beans;
    }

    public void setBeans(List<Category.ChildsBean> beans) {
        this.beans = beans;
    }

}
