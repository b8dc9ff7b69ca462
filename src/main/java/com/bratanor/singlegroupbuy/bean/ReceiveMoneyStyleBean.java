package com.bratanor.singlegroupbuy.bean;

import java.util.List;

/**
 * Holds a code, a message and a list of entries that each carry only an integer type.
 */
public class ReceiveMoneyStyleBean {
    private int code;
    private String msg;
    /**
     * This may be null; an empty list means there are no entries.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;

        public int getType() {
            return type;
        }
    }
}
