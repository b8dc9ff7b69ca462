/*
 * Holds a reply whose data is one plain String rather than a nested object.
 */
package com.bratanor.singlegroupbuy.bean;

public class AlipayBean {
    private int code;
    private String msg;
    /**
     * Null if the reply had no data.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
