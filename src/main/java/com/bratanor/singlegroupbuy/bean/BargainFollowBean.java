/*
 * Holds a reply that has only a code and a message, without any data.
 */
package com.bratanor.singlegroupbuy.bean;

public class BargainFollowBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
