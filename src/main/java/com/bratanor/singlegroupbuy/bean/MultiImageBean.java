/*
 * Holds a reply whose data wraps a single string field named str.
 */
package com.bratanor.singlegroupbuy.bean;

public class MultiImageBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when absent; getData also returns null if the whole data object is missing.
         */
        private String str;

        public String getStr() {
            return str;
        }
    }
}
