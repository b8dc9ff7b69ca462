/*
 * Holds a code plus a num string and a url string inside data.
 */
package com.bratanor.singlegroupbuy.bean;

public class VersionBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so any comparison with another value is by text unless it is parsed
         * first.
         */
        private String num;
        private String url;

        public String getNum() {
            return num;
        }

        public String getUrl() {
            return url;
        }
    }
}
