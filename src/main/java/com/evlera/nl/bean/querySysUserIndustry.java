/*
 * Response type extending BaseResponse whose result holds versioned trees: each entry pairs a
 * version string with a list of nodes, and each node has an id, a name and its own list of child
 * nodes.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class querySysUserIndustry extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String version;
        private List<ChildsBean> data;

        public String getVersion() {
            return version;
        }

        public List<ChildsBean> getData() {
            return data;
        }

        public static class ChildsBean implements Serializable {
            private int id;
            private String name;
            /**
             * Same type as the enclosing node, so the tree can nest to any depth; nothing here
             * guarantees this list is non-null for a leaf.
             */
            private List<ChildsBean> childs;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildsBean> getChilds() {
                return childs;
            }
        }
    }
}
