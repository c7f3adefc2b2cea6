/*
 * Response whose result is a list of ChildsBean nodes forming a tree. Each node has an id, a name,
 * an icon path, its own childs list of the same type, and checked and countryNeed flags. Country
 * reuses this node type for its data.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Category extends BaseResponse {
    private List<ChildsBean> result;

    public List<ChildsBean> getResult() {
        return result;
    }

    public void setResult(List<ChildsBean> result) {
        this.result = result;
    }

    public static class ChildsBean implements Serializable {
        private int id;
        private String name;
        private String iconPath;
        /**
         * A leaf may have a null or an empty childs list, so code walking the tree must handle
         * both.
         */
        private List<ChildsBean> childs;
        /**
         * Starts false and changes only through setChecked, so it can be toggled on each node
         * independently of the loaded values.
         */
        private boolean checked;
        private boolean countryNeed;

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

        public String getIconPath() {
            return iconPath;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsBean> childs) {
            this.childs = childs;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isCountryNeed() {
            return countryNeed;
        }

        public void setCountryNeed(boolean countryNeed) {
            this.countryNeed = countryNeed;
        }
    }
}
