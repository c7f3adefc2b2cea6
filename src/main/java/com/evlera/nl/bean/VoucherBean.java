/*
 * Response whose result list holds entries pairing a head portrait path with a String id.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.util.List;

public class VoucherBean extends BaseResponse {

    private List<UpdateUserResult> result;

    public List<UpdateUserResult> getResult() {
        return result;
    }

    public void setResult(List<UpdateUserResult> result) {
        this.result = result;
    }

    public class UpdateUserResult {
        //        头像路径
        private String headPortraitPathUrl;
        private String id;

        public String getHeadPortraitPathUrl() {
            return headPortraitPathUrl;
        }

        public void setHeadPortraitPathUrl(String headPortraitPathUrl) {
            this.headPortraitPathUrl = headPortraitPathUrl;
        }

        /**
         * The accessors are spelled getid and setid in lowercase, so callers and any name-based
         * lookup must use those exact names.
         */
        public String getid() {
            return id;
        }

        public void setid(String id) {
            this.id = id;
        }
    }
}
