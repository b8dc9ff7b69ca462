/*
 * Holds a list of strings named person_set, inside data.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class BargainPersonNumBean {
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
         * Elements are raw Strings; callers parse them if they need numbers.
         */
        private List<String> person_set;

        public List<String> getPerson_set() {
            return person_set;
        }
    }
}
