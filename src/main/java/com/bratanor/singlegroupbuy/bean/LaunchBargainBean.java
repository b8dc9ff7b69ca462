/*
 * Holds the reply to starting a bargain, with the new bargain_launch_id inside data.
 */
package com.bratanor.singlegroupbuy.bean;

public class LaunchBargainBean {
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
         * Reads as 0 if data arrives without the id; a null data makes getData return null.
         */
        private int bargain_launch_id;

        public int getBargain_launch_id() {
            return bargain_launch_id;
        }
    }
}
