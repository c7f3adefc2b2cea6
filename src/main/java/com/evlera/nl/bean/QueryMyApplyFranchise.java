/*
 * Models a response whose entries give turnover, ratio and profit as strings, plus int shopNum and
 * isReceive values.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryMyApplyFranchise extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String turnover;
        /**
         * Text, so turning it into a number needs a parse; a value like "0.3" gives 0.3 with
         * Double.parseDouble.
         */
        private String ratio;
        private String profit;
        private int shopNum;
        /**
         * An int flag rather than a boolean. It reads 0 when absent.
         */
        private int isReceive;

        public String getTurnover() {
            return turnover;
        }

        public String getRatio() {
            return ratio;
        }

        public String getProfit() {
            return profit;
        }

        public int getShopNum() {
            return shopNum;
        }

        public int getIsReceive() {
            return isReceive;
        }
    }
}
