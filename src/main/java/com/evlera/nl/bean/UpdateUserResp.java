/*
 * Response whose result list holds UpdateUserResult entries with two path strings, one for a head
 * portrait and one for a background.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.util.List;

public class UpdateUserResp extends BaseResponse {

    private List<UpdateUserResult> result;

    public List<UpdateUserResult> getResult() {
        return result;
    }

    public void setResult(List<UpdateUserResult> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, and a different type from VoucherBean.UpdateUserResult despite the
     * shared simple name, so imports must name the intended outer class.
     */
    public class UpdateUserResult{
        //        头像路径
        private String headPortraitPathUrl;
        //背景路径
        private String backgroundPathUrl;

        public String getHeadPortraitPathUrl() {
            return headPortraitPathUrl;
        }

        public void setHeadPortraitPathUrl(String headPortraitPathUrl) {
            this.headPortraitPathUrl = headPortraitPathUrl;
        }

        public String getBackgroundPathUrl() {
            return backgroundPathUrl;
        }

        public void setBackgroundPathUrl(String backgroundPathUrl) {
            this.backgroundPathUrl = backgroundPathUrl;
        }
    }
}
