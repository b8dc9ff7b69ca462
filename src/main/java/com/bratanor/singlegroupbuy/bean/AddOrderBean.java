/*
 * Holds a reply carrying a code, a message and the created order's amount, serial and found_id.
 */
package com.bratanor.singlegroupbuy.bean;

public class AddOrderBean {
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

    /**
     * No setters exist, so these fields are filled only by reflection; a missing found_id reads as
     * 0.
     */
    public static class DataBean {
        /**
         * The amount is a String, so callers must parse it before doing arithmetic.
         */
        private String order_amount;
        private String order_sn;
        private int found_id;

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getFound_id() {
            return found_id;
        }
    }
}
