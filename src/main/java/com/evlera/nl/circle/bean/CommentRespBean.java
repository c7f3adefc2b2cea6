/*
 * Response type extending BaseResponse whose result is a list of CommentItem entries, with a
 * getter and a setter that replaces it.
 */
package com.evlera.nl.circle.bean;

import com.evlera.nl.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CommentRespBean extends BaseResponse {
    private List<CommentItem> result;

    public List<CommentItem> getResult() {
        return result;
    }

    public void setResult(List<CommentItem> result) {
        this.result = result;
    }
}
