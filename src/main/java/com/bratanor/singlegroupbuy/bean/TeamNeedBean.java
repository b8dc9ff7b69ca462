/*
 * Holds a code and a list of entries, each a pair of integers: id and num.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class TeamNeedBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * Both ints read 0 when an entry gave no value.
         */
        private int num;

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }
    }
}
