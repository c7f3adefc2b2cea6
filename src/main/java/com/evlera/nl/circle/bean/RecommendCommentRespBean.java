/*
 * Response type extending BaseResponse whose result is a list of RecommendComment entries, read
 * and replaced through a getter and setter.
 */
package com.evlera.nl.circle.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RecommendCommentRespBean extends BaseResponse {
    private List<RecommendComment> result;

    public List<RecommendComment> getResult() {
        return result;
    }

    public void setResult(List<RecommendComment> result) {
        this.result = result;
    }
}
