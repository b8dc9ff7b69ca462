/*
 * Holds a flat list of categories, each with an id, a name and an img.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class CategoryBean {
    private int code;
    /**
     * data is the list itself, not a wrapper, and is null when absent.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Shares its simple name with HomeBean.DataBean.CategoryBean, so imports must pick the right
     * one.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
