/*
 * Holds a generic reply whose code, message and data are read-only.
 */
package com.bratanor.singlegroupbuy.bean;

public class BaseJson {
    private int code;
    private String msg;
    /**
     * Typed Object, so callers must cast or inspect it; no shape is fixed here.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
