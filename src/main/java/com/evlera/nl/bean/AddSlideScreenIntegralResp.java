/*
 * Response whose result list holds SlideScreenIntegral entries, each pairing an int surplusNum
 * with a float value, reached only through getResult and setResult.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.util.List;

public class AddSlideScreenIntegralResp extends BaseResponse{
    private List<SlideScreenIntegral> result;

    public List<SlideScreenIntegral> getResult() {
        return result;
    }

    public void setResult(List<SlideScreenIntegral> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * AddSlideScreenIntegralResp and cannot be created without one.
     */
    public class SlideScreenIntegral{
        private int surplusNum;
        private float value;

        public int getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
