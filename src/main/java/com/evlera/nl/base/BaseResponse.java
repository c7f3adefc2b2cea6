/*
 * Base for API responses, holding the shared code, message and paging fields. Subclass beans add
 * their own result field. The class is Serializable so responses can pass through
 * ObjectOutputStream, as DataKeeper.put requires.
 */
package com.evlera.nl.base;

import java.io.Serializable;

/**
 * 接口返回的公共部分：code、msg 和分页信息，各个 bean 再声明自己的 result。
 */
public class BaseResponse implements Serializable {

    /**
     * Kept as a String, so callers compare codes as text.
     */
    private String code;
    private String msg;
    /**
     * Paging data. It stays null when a response has none.
     */
    private PageBean page;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Page position, page size, total item count and total page count. This class has only
     * getters, so the values are set from outside, not by its own code.
     */
    public static class PageBean implements Serializable {
        private int number;
        private int size;
        private int totalElements;
        private int totalPages;

        public int getNumber() {
            return number;
        }

        public int getSize() {
            return size;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }
}
