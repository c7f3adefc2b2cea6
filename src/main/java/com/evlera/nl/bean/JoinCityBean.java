/*
 * Models a response that lists named groups, each holding a childs list of entries. Each entry has
 * an id, a name, an isHavePartner flag held as an int, and three prices held as strings.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class JoinCityBean extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String name;
        private List<ChildsBean> childs;

        public String getName() {
            return name;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public static class ChildsBean implements Serializable {
            private int id;
            private String name;
            /**
             * An int rather than a boolean, so more than two values can arrive. It reads 0 when no
             * value was assigned.
             */
            private int isHavePartner;
            /**
             * The three prices are strings, so arithmetic needs a parse first:
             * Double.parseDouble("8.5") gives 8.5. A null value throws NullPointerException and a
             * non-numeric one throws NumberFormatException.
             */
            private String agentPrice;
            private String partnerPrice;
            private String servicePrice;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getIsHavePartner() {
                return isHavePartner;
            }

            public String getAgentPrice() {
                return agentPrice;
            }

            public String getPartnerPrice() {
                return partnerPrice;
            }

            public String getServicePrice() {
                return servicePrice;
            }
        }
    }
}
