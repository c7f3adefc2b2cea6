/*
 * Response carrying a list of ResultBean records that describe an app version: its number, a
 * download location, change text and two update flags.
 */
package com.evlera.nl.bean;

import com.evlera.nl.base.BaseResponse;

import java.util.List;

public class AppVersion extends BaseResponse{

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an AppVersion instance. All five fields
     * are Strings, including the 0/1 flags, so null means the value was never set.
     */
    public static class ResultBean{
        private String updateContent;
        private String isHaveUpdate;
        private String downloadUrl;
        private String isMust;
        private String versionNum;

        /**
         * 更新内容
         */
        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        /**
         * 是否有更新 0 无 1 有
         */
        public String getIsHaveUpdate() {
            // The flag is a String, so tests must compare with "1".equals(...) rather than ==,
            // which checks identity and can fail for equal text.
            return isHaveUpdate;
        }

        public void setIsHaveUpdate(String isHaveUpdate) {
            this.isHaveUpdate = isHaveUpdate;
        }

        /**
         * 下载地址
         */
        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        /**
         * 是否强制更新 0 不是 1 是
         */
        public String getIsMust() {
            return isMust;
        }

        public void setIsMust(String isMust) {
            this.isMust = isMust;
        }

        /**
         * 版本号
         */
        public String getVersionNum() {
            return versionNum;
        }

        public void setVersionNum(String versionNum) {
            this.versionNum = versionNum;
        }
    }
}
